/*
 * Resets a password in two steps. The send-code button asks the server for a verification code for
 * the entered phone, and the reset button sends the phone, the encrypted new password and the
 * code. onViewClicked checks the required fields and routes to sendCode or forgetPassword. A
 * successful sendCode starts the countdown runnable, which disables the send-code button and
 * reposts itself each second. A successful reset saves the phone and password through ACacheUtils,
 * removes the pending countdown and closes the screen.
 */
package com.example.ldb.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.ldb.R;
import com.example.ldb.api.ACacheUtils;
import com.example.ldb.api.RetrofitHelper;
import com.liss.baselibrary.base.RxBaseActivity;
import com.liss.baselibrary.widget.AesUtil;
import com.ruffian.library.RTextView;

import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordActivity extends RxBaseActivity {
    @BindView(R.id.et_forget_login_phone)
    EditText etForgetLoginPhone;
    @BindView(R.id.et_forget_send_password)
    EditText etForgetSendPassword;
    @BindView(R.id.rtv_forgrt_send_code)
    RTextView rtvForgrtSendCode;
    @BindView(R.id.et_forget_password_new)
    EditText etForgetPasswordNew;
    @BindView(R.id.rtv_forgetpassword)
    RTextView rtvForgetpassword;
    /**
     * Countdown counter shared by the runnable across ticks; it is reset to 60 only when the
     * countdown reaches its end.
     */
    private int seconds = 60;

    @Override
    public int getLayoutId() {
        return R.layout.layout_forgetpassword;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @OnClick({R.id.rtv_forgetpassword, R.id.rtv_forgrt_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_forgetpassword:
                // Each field is trimmed before the blank check, so input of only spaces counts as
                // empty. The checks stop at the first blank field, starting with the phone.
                if (etForgetLoginPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showLong("请输入有效手机号码");
                    return;
                }
                if (etForgetSendPassword.getText().toString().trim().equals("")) {
                    ToastUtils.showLong("请输入验证码");
                    return;
                }
                if (etForgetPasswordNew.getText().toString().trim().equals("")) {
                    ToastUtils.showLong("请输入密码");
                    return;
                }
                // The new password goes through AesUtil.encrypt before sending, while the phone
                // and code go as trimmed plain text.
                forgetPassword(etForgetLoginPhone.getText().toString().trim(), AesUtil.encrypt(etForgetPasswordNew.getText().toString().trim(), "AES_KEY_16_CHARS"), etForgetSendPassword.getText().toString().trim());
                break;
            case R.id.rtv_forgrt_send_code:
                if (etForgetLoginPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showLong("请输入有效手机号码");
                    return;
                }
                sendCode(view);
                break;
        }
    }

    private void sendCode(View view) {
        RetrofitHelper.getService().getCodeByMobForgetPassword(etForgetLoginPhone.getText().toString().trim())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only a response whose data flag is true starts the countdown and fills the
                    // code field with the response message. A false flag shows nothing and leaves
                    // the button enabled.
                    if (bean.isData()) {
                        view.post(runnable);
                        etForgetSendPassword.setText("" + bean.getMsg());
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.showLong("验证码发送失败，请重试");
                });
    }

    /**
     * 重新获取验证码倒计时
     */
    private Runnable runnable = new Runnable() {
        // The first run shows "重新获取(60s)" and disables the button, and the runs at 59 down to 1 do
        // the same with the new count. The run at 0 shows "重新获取", re-enables the button and
        // restores the register_bg background. seconds then drops to -1, so there is no repost,
        // and the counter goes back to 60 for the next request.
        @Override
        public void run() {
            //设置页面效果
            rtvForgrtSendCode.setText(seconds <= 0 ? "重新获取" : "重新获取(" + String.format(Locale.CHINA, "%ds", seconds) + ")");
            rtvForgrtSendCode.setEnabled(seconds <= 0);
            if (seconds <= 0) {
                rtvForgrtSendCode.setBackgroundColorNormal(getResources().getColor(R.color.register_bg));
            } else {
                rtvForgrtSendCode.setBackgroundColorNormal(getResources().getColor(R.color.white));
                rtvForgrtSendCode.setBorderWidthNormal(1);
                rtvForgrtSendCode.setBorderColorNormal(getResources().getColor(R.color.register_bg));
                rtvForgrtSendCode.setTextColor(getResources().getColor(R.color.register_bg));
            }
            seconds--;
            if (seconds >= 0) {
                // Posting on the button itself lets removeCallbacks on the same view in
                // forgetPassword cancel the next tick.
                rtvForgrtSendCode.postDelayed(this, 1000);
            } else {
                seconds = 60;
            }
        }
    };

    private void forgetPassword(String phone, String password, String code) {
        RetrofitHelper.getService().goResetPassword(phone, password, code)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.isData()) {
                        ToastUtils.showLong("密码重置成功");
                        // Stores the phone and new password as typed, before the countdown is
                        // stopped and the screen closed.
                        ACacheUtils.getInstance().setPosName(etForgetLoginPhone.getText().toString());
                        ACacheUtils.getInstance().setPossWord(etForgetPasswordNew.getText().toString());
                    } else {
                        // The screen stays open so that the user can correct the code and retry.
                        ToastUtils.showLong("密码重置失败，请重试");
                        return;
                    }
                    //停止倒计时
                    if (runnable != null) {
                        // Removing the pending tick before finish keeps the countdown from
                        // updating the button after the screen has closed.
                        rtvForgrtSendCode.removeCallbacks(runnable);
                    }
                    finish();
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.showLong("密码重置失败，请重试");
                });
    }
}
