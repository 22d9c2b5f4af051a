/*
 * Wires the edit-user layout to EditUserActivity. bind finds four required views by id, casts each
 * into the matching target field, and attaches a debounced click listener to the save view that
 * calls onSaveClick. unbind nulls those four fields so the activity stops referencing the views.
 */
package com.allador.vmall.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EditUserActivity$$ViewBinder<T extends com.allador.vmall.app.EditUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.processor, "field 'processor'");
    target.processor = finder.castView(view, R.id.processor, "field 'processor'");
    // The save view is looked up only to attach its listener and is stored in no field.
    view = finder.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSaveClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.username = null;
    target.password = null;
    target.textView = null;
    target.processor = null;
  }
}
