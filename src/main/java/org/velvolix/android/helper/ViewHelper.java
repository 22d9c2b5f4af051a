/*
 * Looks up views by id in an Activity or a View and returns them cast to the wanted widget type.
 * Every typed finder goes through find, which searches the activity if one was given, else the
 * view, else returns null.
 */
package org.velvolix.android.helper;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewHelper {

	private Activity activity = null;
	private View view = null;

	public static ViewHelper me(Activity activity){
		return new ViewHelper(activity);
	}
	
	public ViewHelper(Activity activity){
		this.activity = activity;
		this.view = null;
	}

	public ViewHelper(View view){
		this.activity = null;
		this.view = view;
	}
	
	/**
	 * The class argument only sets T; the cast is unchecked, so a view of another type throws
	 * ClassCastException where the result is used.
	 */
	@SuppressWarnings("unchecked")
	public <T> T find(Class<T> klass,int id){
		
		return (T) (
				(activity != null) ? 
					activity.findViewById(id) : 
					((view != null) ?  view.findViewById(id) : null));
	}
	
	public ImageView findImageView(int id){
		return find(ImageView.class, id);
	}
	
	public TextView findTextView(int id){
		return find(TextView.class, id);
	}
	

	public Button findButton(int id){
		return find(Button.class, id);
	}
	
	public ImageButton findImageButton(int id){
		return find(ImageButton.class, id);
	}
	
	public ProgressBar findProgressBar(int id){
		return find(ProgressBar.class, id);
	}
	
	public ListView findListView(int id){
		return find(ListView.class, id);
	}
	public GridView findGridView(int id){
		return find(GridView.class, id);
	}
	
	
}
