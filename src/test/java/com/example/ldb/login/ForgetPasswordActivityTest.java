/*
 * Robolectric tests for the password reset screen. They check the toast for each missing field, in
 * the order the screen checks them, then the sent code, the send button's 60-second countdown, a
 * wrong code that changes nothing, and the right code, which stores phone and password in SPUtils
 * and closes the screen. tap clears toasts, clicks, idles and returns the toast shown, if any.
 */
package com.example.ldb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.example.ldb.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ForgetPasswordActivityTest extends AppTest {
    /**
     * One phone and new password are used both in the requests and in the checks of the stored
     * values.
     */
    private static final String PHONE = "13800000001", PASSWORD = "newPass1";

    @Test
    public void eachEmptyFieldIsRefusedWithItsToast() {
        ForgetPasswordActivity a = Robolectric.setupActivity(ForgetPasswordActivity.class);
        // Both buttons check the phone first, so an empty form gets the phone toast from either
        // one.
        assertEquals("请输入有效手机号码", tap(a.rtvForgrtSendCode));
        assertEquals("请输入有效手机号码", tap(a.rtvForgetpassword));
        a.etForgetLoginPhone.setText(PHONE);
        assertEquals("请输入验证码", tap(a.rtvForgetpassword));
        a.etForgetSendPassword.setText("123456");
        // A password of only spaces is refused as if empty.
        a.etForgetPasswordNew.setText("  ");
        assertEquals("请输入密码", tap(a.rtvForgetpassword));
        assertFalse(a.isFinishing());
    }

    @Test
    public void sentCodeCountsDownAndOnlyTheRightCodeResetsAndSaves() {
        ForgetPasswordActivity a = Robolectric.setupActivity(ForgetPasswordActivity.class);
        a.etForgetLoginPhone.setText(PHONE);
        // A successful send shows no toast, so tap returns null.
        assertNull(tap(a.rtvForgrtSendCode));
        // The six-digit code lands in the code field, and the test reads it back to reuse it.
        waitFor(() -> a.etForgetSendPassword.length() == 6);
        String code = a.etForgetSendPassword.getText().toString();
        assertEquals("重新获取(60s)", a.rtvForgrtSendCode.getText().toString());
        assertFalse(a.rtvForgrtSendCode.isEnabled());
        // One simulated second moves the label from 60s to 59s while the button stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(59s)", a.rtvForgrtSendCode.getText().toString());

        // Picks a wrong code that surely differs from the real one.
        a.etForgetSendPassword.setText(code.equals("000000") ? "111111" : "000000");
        a.etForgetPasswordNew.setText(PASSWORD);
        tap(a.rtvForgetpassword);
        waitFor(() -> "密码重置失败，请重试".equals(latestToast()));
        assertFalse(a.isFinishing());
        // A failed reset must leave the stored password untouched.
        assertNotEquals(PASSWORD, SPUtils.getInstance().getString("possWord"));

        a.etForgetSendPassword.setText(code);
        tap(a.rtvForgetpassword);
        waitFor(a::isFinishing);
        assertEquals("密码重置成功", latestToast());
        assertEquals(PHONE, SPUtils.getInstance().getString("posName"));
        assertEquals(PASSWORD, SPUtils.getInstance().getString("possWord"));
    }

    private static String tap(View v) {
        // The reset makes a null result mean this click showed no toast.
        ShadowToast.reset();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return latestToast();
    }
}
