/*
 * Lets the user bind a phone number to the account by confirming an SMS code. Typing in the
 * account field enables the code button only when the text is exactly 11 characters long. Pressing
 * that button checks the number against a fixed pattern and asks MainMgr to send a code. On
 * success, a 60-second countdown runs on a background thread. The bind button validates both the
 * number and the code, calls MainMgr.bindPhone, and on success opens the main screen and closes
 * this one. The binding is cleared in onDestroy, so every posted UI update checks it first.
 */
package com.priratra.audio2txt.ui.activity.wxandphone;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.priratra.audio2txt.R;
import com.priratra.audio2txt.databinding.ActivityPhoneBinding;
import com.priratra.audio2txt.mgr.AppNavigator;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.dialog.Tips;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneActivity extends BaseActivity {
    private final Boolean rb_agreement = false;
    /**
     * Countdown value shared between the timer thread and the posted UI updates. It is reset to 60
     * only after a countdown has finished.
     */
    private int seconds = 60;
    /**
     * Holds the latest validation result. Both clickVcode and loginPhone overwrite it before
     * reading it.
     */
    private Boolean isPhone;
    private ActivityPhoneBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initStatusBar(true, binding.statusBar);
        initView();
    }

    private void initView() {
        binding.btnLoginPhone.setOnClickListener(view -> loginPhone());

        //发送验证码按钮
        binding.btnGetvcode.setOnClickListener(view -> clickVcode());

        //toolbar
        binding.toolbarBindingMobilePhone.setNavigationOnClickListener(view -> back());

        //输入框监听;判断是否填写手机号
        binding.edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length alone decides whether the button is enabled, and the real format check
                // happens in clickVcode. For example, 12345678901 enables the button but is then
                // rejected.
                if (s.length() == 11) {
                    //判断是否填写了手机号
                    binding.btnGetvcode.setBackground(getDrawable(R.drawable.btn_bg_bule));
                    binding.btnGetvcode.setClickable(true);
                    // Context.getColor(int) exists only from API 23, so on older devices the text
                    // colour is left unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        binding.btnGetvcode.setTextColor(getColor(R.color.white));
                    }
                } else {
                    binding.btnGetvcode.setBackground(getDrawable(R.drawable.btn_shape_gray));
                    binding.btnGetvcode.setClickable(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        binding.btnGetvcode.setTextColor(getColor(R.color.black));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void back() {
        finish();
    }

    //按钮获取验证码点击
    private void clickVcode() {
        // The full pattern is checked here, because the text watcher only counted characters.
        isPhone = isPhoneNumber(binding.edtAccount.getText().toString());
        if (isPhone) {
            getCode();
        } else {
            Tips.tip(this, getString(R.string.The_phone_number_is_incorrect));
        }
    }

    /**
     * 发送验证码给用户
     */
    private void getCode() {
        MainMgr.getInstance().requestSMSCode(binding.edtAccount.getText().toString(), new IGetDataListener<String>() {
            @Override
            public void onSuccess(String s) {
                // waitTime posts all of its UI changes through runOnUiThread, so it does not
                // depend on which thread this callback arrives on.
                waitTime();
            }

            @Override
            public void onFailure(Object object) {
                Tips.tip(PhoneActivity.this, object.toString() + "手机号不合法");
            }
        });
    }

    /**
     * 验证码点击后的等待时间倒计时
     */
    private void waitTime() {
        runOnUiThread(() -> {
            // The button stays disabled for the whole countdown and is re-enabled only in the
            // final post below.
            binding.btnGetvcode.setEnabled(false);
            binding.btnGetvcode.setText("60s");
        });


        // A background thread ticks once per second, and each label update is posted to the UI
        // thread. seconds runs 60, 59 … 0, showing "59s" to "0s" before the label is restored.
        new Thread(() -> {
            while (seconds > 0) {
                try {
                    Thread.sleep(1000);
                    // seconds is decremented on the timer thread but read inside the posted
                    // lambda, so each label shows whatever value is current when that post runs.
                    seconds--;
                    runOnUiThread(() -> {
                        // onDestroy can null the binding while this thread is still looping, so
                        // every posted update checks it first.
                        if (binding != null) {
                            binding.btnGetvcode.setText(seconds + "s");
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            runOnUiThread(() -> {
                if (binding != null) {
                    binding.btnGetvcode.setEnabled(true);
                    binding.btnGetvcode.setText("获取验证码");
                    // Restoring seconds to 60 here makes the next successful request count down
                    // from 60 again.
                    seconds = 60;
                }
            });

        }).start();
    }

    //绑定手机号
    private void loginPhone() {
        String phone = binding.edtAccount.getText().toString();
        String vcode = binding.edtVerificationCode.getText().toString();
        isPhone = isPhoneNumber(phone);

        // The number is checked before the code, so an invalid number with an empty code shows
        // only the phone message.
        if (!isPhone) {
            Tips.tip(this, getString(R.string.please_enter_correct_phone_number));
        } else if (vcode.equals("")) {
            Tips.tip(this, getString(R.string.please_enter_verification_code));
        } else {
            MainMgr.getInstance().bindPhone(phone, vcode, new IGetDataListener<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Tips.tip(PhoneActivity.this, getString(R.string.bind_success));

                    // The main screen is opened first and this activity is then finished, so it
                    // does not remain in the back stack.
                    AppNavigator.getInstance().goMain(PhoneActivity.this);
                    finish();

                }

                @Override
                public void onFailure(Object object) {
                    tip(getString(R.string.bind_error));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检测输入的手机号是否正确
     */
    public Boolean isPhoneNumber(String phone) {
        // The pattern requires eleven digits in total: a three-digit prefix beginning with 1, then
        // eight more digits. For example, 13812345678 matches through 13[0-9], but 12812345678
        // does not.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[57])|(15[0-35-8])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9])|(147))\\d{8}$");
        Matcher matcher = pattern.matcher(phone);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }

    }
}
