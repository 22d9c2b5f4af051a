/*
 * Screen for adding or editing a locally stored user account. onCreate reads an id extra, with 0
 * meaning a new account, and get loads that User from the Sugar database on a background task
 * before filling the username and password fields. onSaveClick copies the fields back into the
 * shared user object and requires a non-empty username. It then checks the pair with the
 * authentication web service in the background and saves the user locally only if that succeeds.
 * onSaveResult reports the outcome and, after success, finishes with RESULT_FIRST_USER.
 */
package com.allador.vmall.app;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allador.vmall.app.bean.Result;
import com.allador.vmall.app.entity.User;
import com.allador.vmall.app.webservice.AuthenticationWebService;

import org.velvolix.android.helper.DialogHelper;

/**
 * 编辑用户信息
 */
public class EditUserActivity extends BaseActivity {

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.processor)
    LinearLayout processor;

    /**
     * 0 means a new account, and a missing intent extra also yields 0.
     */
    Long id = 0L;
    /**
     * Shared by the load task, the save click and the save task, and replaced when the load task
     * finishes.
     */
    User user = new User();

    /**
     * 创建
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        processor.setVisibility(View.INVISIBLE);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        id = getIntent().getLongExtra("id", 0L);
        if (id == 0) {
            textView.setText("新增账号");
        } else {
            textView.setText("修改账号");
        }
        // 获取数据
        get();
    }

    /**
     * ORM 从数据库读取 id
     */
    public void get() {
        Log.i("DB", "User.Id=" + id);
        // AsyncTask
        AsyncTask<Void, Void, User> task = new AsyncTask<Void, Void, User>() {

            @Override
            protected User doInBackground(Void... params) {
                // Id 0 skips the database, and a null from findById is replaced by an empty User
                // in onPostExecute.
                return id == 0 ? new User() : User.findById(User.class, id);
            }

            @Override
            protected void onPostExecute(User result) {
                super.onPostExecute(result);
                if (result != null) {
                    user = result;
                } else {
                    user = new User();
                }
                Log.i("DB", String.format("username=%s", user.getUsername()));
                username.setText(user.getUsername());
                password.setText(user.getPassword());
            }

        };
        task.execute();
    }

    /**
     * 保存
     */
    @OnClick(R.id.save)
    public void onSaveClick() {
        // Fields are copied into user before validation, so the object holds the edited text even
        // when the check fails.
        user.setUsername(username.getText().toString());
        user.setPassword(password.getText().toString());
        // 校验数据
        if (user.getUsername().length() == 0) {
            username.setError("请输入用户名!");
        } else {
            // The progress layout is shown in onPreExecute and hidden again in onPostExecute, both
            // on the main thread.
            AsyncTask<Void, Void, Result> task = new AsyncTask<Void, Void, Result>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    processor.setVisibility(View.VISIBLE);
                }

                @Override
                protected Result doInBackground(Void... params) {
                    AuthenticationWebService service = new AuthenticationWebService();
                    // The local save runs only after the server accepts the credentials, so a
                    // rejected pair leaves the database unchanged.
                    Result result = service.doAuthenticate(user.getUsername(), user.getPassword());
                    if (result.isSuccess()) {
                        user.save();
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(Result result) {
                    super.onPostExecute(result);
                    processor.setVisibility(View.INVISIBLE);
                    onSaveResult(result);
                }
            };
            task.execute();
        }
    }

    /**
     * 验证登录返回
     * @param result
     */
    void onSaveResult(Result result) {
        // Only the success dialog's button sets the result and closes the screen, while a failed
        // check leaves the form open for another try.
        if (result.isSuccess()) {
            DialogHelper.alert(
                    this,
                    "保存账号信息成功!",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            setResult(RESULT_FIRST_USER);
                            finish();
                        }
                    });
        } else {
            DialogHelper.alert(
                    this,
                    "账号或密码错误!"
            );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen without saving.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
