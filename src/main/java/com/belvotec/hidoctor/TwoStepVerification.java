/*
 * Runs a one-time-code check for sign-in. On creation it generates a six-digit code, saves it to
 * preferences and asks the user repository for two-step verification info. When that request
 * succeeds, a 60-second countdown starts and the verify and resend buttons are wired. When the
 * countdown ends it sets isExpired and shows the resend controls. Verifying compares the PIN view
 * text with the stored code and opens the device preparation screen on a match. Every other
 * outcome turns the verify button back on, because the button disables itself on each tap.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chaos.view.PinView;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDevice;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Random;

public class TwoStepVerification extends RootActivity{

    Button verifyBtn,resend;
    TextView timerCount, resendTxt;
    PinView pinView;

    /**
     * Number of digits in each generated code. Six digits from 1-9 top out at 999999, which fits
     * an int.
     */
    int OTP_LENGTH = 6;
    /**
     * Last generated code as an int. OTPValidation compares its string form against the PIN entry.
     */
    int otp;
    Random random;
    /**
     * Set by the countdown's onFinish and cleared by resend. While it is true, OTPValidation
     * refuses any entry.
     */
    boolean isExpired = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_step_verification);
        verifyBtn = findViewById(R.id.verify_btn);
        timerCount = findViewById(R.id.timer_count);
        pinView = findViewById(R.id.pin_view);
        resend = findViewById(R.id.resent_btn);
        resendTxt = findViewById(R.id.resentView);
        getTwoStepVerification();

    }

    /**
     * Builds the code one character at a time from the digits 1-9. Leaving out 0 rules out a
     * leading zero, so parseInt here and String.valueOf in OTPValidation give back the same six
     * characters, e.g. 482913 stays "482913". One assignment expression stores the parsed value in
     * both the otp field and the preferences.
     */
    private void generateOTP(int otpLength) {


        System.out.println("Generating OTP using random() : ");
        System.out.print("You OTP is : ");

        Random random = new SecureRandom();
        char[] otp = new char[otpLength];

        for (int i = 0; i < otpLength; i++) {
            otp[i] = "123456789".charAt(random.nextInt(9));
        }

        String values = String.valueOf(otp);

        // The array always holds exactly otpLength chars, so this passes whenever otpLength equals
        // OTP_LENGTH. Any other length retries with OTP_LENGTH.
        if (values.length() == OTP_LENGTH) {
            PreferenceUtils.setGeneratedOtp(this, this.otp = Integer.parseInt(values));
        } else {
            generateOTP(OTP_LENGTH);
        }


    }

    /**
     * The code is generated before the repository call, so it exists even if the call fails. The
     * timer and the button listeners are only set up here in the success callback.
     */
    private void getTwoStepVerification() {

        generateOTP(OTP_LENGTH);
        UserRepository ur = new UserRepository(this);

        ur.setListner(new UserRepository.UserAuthenticationAPICallBackListner() {

            @Override
            public void getCheckUserAuthenticationSuccessCB(List<User> user) {


                // Sets a 60-second expiry window that ticks once per second. The label shows
                // minutes and seconds, e.g. 59000 ms left gives 00:59.
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        NumberFormat f = new DecimalFormat("00");
                        long hour = (millisUntilFinished / 3600000) % 24;
                        long min = (millisUntilFinished / 60000) % 120;
                        long sec = (millisUntilFinished / 1000) % 60;
                        timerCount.setText(f.format(min) + ":" + f.format(sec));
                    }

                    @Override
                    public void onFinish() {
                        timerCount.setText("00:00");
                        isExpired = true;
                        resend.setVisibility(View.VISIBLE);
                        resendTxt.setVisibility(View.VISIBLE);
                    }
                }.start();


                verifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled at once so repeated taps do nothing. The alert's OK handler or
                        // the expired branch of OTPValidation enables it again.
                        verifyBtn.setEnabled(false);
                        if (!pinView.getText().toString().isEmpty()) {
                            OTPValidation();
                        } else {
                            showMessagebox(TwoStepVerification.this, "Please Enter OTP", null, true);
                        }
                    }
                });



                resend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resend clears expiry and the entry, then reruns the whole flow, which
                        // makes a new code and a new repository request. The resend controls stay
                        // hidden until a timer expires again.
                        isExpired = false;
                        verifyBtn.setEnabled(true);
                        pinView.setText("");
                        getTwoStepVerification();
                        Toast.makeText(TwoStepVerification.this, "New OTP has been resent to your registered mobile number.", Toast.LENGTH_LONG).show();
                        resend.setVisibility(View.GONE);
                        resendTxt.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void getCheckUserAuthenticationFailureCB(String message) {
                // On failure no timer or button handlers are set here, so the user only sees this
                // toast.
                Toast.makeText(TwoStepVerification.this.getApplicationContext(), "Failed.", Toast.LENGTH_SHORT).show();
                hideProgressDialog();
            }
        });

        ur.getTwoStepVerifyInfo();

    }


    /**
     * Expiry is checked before the comparison, so even the right code is refused once the timer
     * has run out. Both sides are digits, so equalsIgnoreCase acts as a plain equality test.
     */
    public void OTPValidation() {
        String strValue = pinView.getText().toString();
        if (isExpired) {
            verifyBtn.setEnabled(true);
            Toast.makeText(this, "Your OTP has been Expired. Please click resend to get new OTP.", Toast.LENGTH_SHORT).show();
        } else if (strValue.equalsIgnoreCase(String.valueOf(otp))) {
            showProgressDialog("Loading ...");
            Toast.makeText(getApplicationContext(), "Login SuccessFully", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getApplicationContext(), PrepareMyDevice.class);
            startActivity(intent);
        } else {
            showMessagebox(this, "Entered OTP doesn't match", null, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With no listener, shows a single-button iOS-style alert whose OK re-enables the verify
     * button before dismissing. With a listener, re-enables the button at once and passes the
     * message to the shared MessageDialog.
     */
    @Override
    public void showMessagebox(Context context, String messageToDisplay, final View.OnClickListener clickListener, boolean isCancelable) {
        if (clickListener == null) {
            iOSDialogBuilder builder = new iOSDialogBuilder(context)
                    .setTitle("Alert")
                    .setSubtitle(messageToDisplay).setBoldPositiveLabel(false)
                    .setCancelable(false).setSingleButtonView(true)
                    .setPositiveListener("", null)
                    .setNegativeListener("", null).setSinglePositiveListener("OK", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            verifyBtn.setEnabled(true);
                            dialog.dismiss();
                        }
                    });
            iOSDialog Dialog = builder.build();

            Dialog.show();
        } else {
            verifyBtn.setEnabled(true);
            initMessageDialog(context);
            messageDialog.showDialog(context, messageToDisplay, clickListener, isCancelable);
        }


    }

    /**
     * Creates the MessageDialog only on first use and reuses it after that.
     */
    private void initMessageDialog(Context context) {
        if (messageDialog == null) {
            messageDialog = new MessageDialog(context);
        }

    }
    /**
     * Hides the progress dialog rather than dismissing it, and does nothing when none has been
     * created.
     */
    @Override
    public void hideProgressDialog() {

        if (mProgressDialog != null) {
            mProgressDialog.hide();
        }
    }
}
