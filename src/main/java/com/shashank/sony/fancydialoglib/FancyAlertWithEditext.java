package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotec.hidoctor.R;

public class FancyAlertWithEditext {
    private Activity activity;
    private String title;
    private Icon visibility;
    private String message;
    private int icon;
    private Animation animation;
    private FancyAlertDialogListener pListener, nListener;
    FancyAlertCheckedListener cListener;
    private String positiveBtnText, negativeBtnText;
    private int pBtnColor, nBtnColor;
    private int bgColor;
    private boolean cancel;
    private boolean isFromApproval;
    private int IsChecked;
    private boolean IsCheckBoxEnabled;
    LinearLayout linearLayout;

    public FancyAlertWithEditext(Builder builder){
        this.title = builder.title;
        this.message = builder.message;
        this.activity = builder.activity;
        this.icon = builder.icon;
        this.animation = builder.animation;
        this.visibility = builder.visibility;
        this.pListener = builder.pListener;
        this.nListener = builder.nListener;
        this.nListener = builder.nListener;
        this.cListener = builder.checkListner;
        this.positiveBtnText = builder.positiveBtnText;
        this.negativeBtnText = builder.negativeBtnText;
        this.pBtnColor = builder.pBtnColor;
        this.nBtnColor = builder.nBtnColor;
        this.bgColor = builder.bgColor;
        this.cancel = builder.cancel;
        this.isFromApproval = builder.isFromApproval;
        this.IsChecked=builder.IsChecked;
        this.IsCheckBoxEnabled=builder.isCheckBoxEnabled;
    }
    /**
     * Collects the dialog options. Setters return the builder for chaining, and nothing is shown
     * until build().
     */
    public static  class Builder {
        /*Builder-specific variables*/
        private Activity activity;
        private String title;
        private String message;
        private int icon;
        private Animation animation;
        private Icon visibility;
        private FancyAlertDialogListener pListener, nListener;
        private FancyAlertCheckedListener checkListner;
        private boolean isCheckBoxEnabled;

        private String positiveBtnText, negativeBtnText;
        private int pBtnColor, nBtnColor;
        private int bgColor;
        private boolean cancel;
        private boolean isFromApproval;
        private int IsChecked;
        private boolean isRemarksNotRequired;

        private boolean isCancelRemarkRequired;

        public Builder setCheckBoxEnabled(boolean isCheckBoxEnabled) {
            this.isCheckBoxEnabled = isCheckBoxEnabled;
            return this;
        }

        public Builder(Activity activity){
            this.activity = activity;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setBackgroundColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setFromApproval(boolean isFromApproval){
            this.isFromApproval=isFromApproval;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 0 means checked; see build().
         */
        public Builder setIsChecked(int isChecked){
            this.IsChecked=isChecked;
            return this;
        }
        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setPositiveBtnBackground(int pBtnColor) {
            this.pBtnColor = pBtnColor;
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setNegativeBtnBackground(int nBtnColor) {
            this.nBtnColor = nBtnColor;
            return this;
        }

        /**
         * The icon resource is always applied; visibility decides whether the icon or the checkbox
         * is shown.
         */
        public Builder setIcon(int icon, Icon visibility) {
            this.icon = icon;
            this.visibility = visibility;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener listner) {
            this.pListener = listner;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener listner) {
            this.nListener = listner;
            return this;
        }

        public Builder OnCheckedClicked(FancyAlertCheckedListener listner) {
            this.checkListner = listner;
            return this;
        }

        public Builder isCancellable(boolean cancel) {
            this.cancel = cancel;
            return this;
        }
        public Builder isRemarksNotRequired(boolean status){
            this.isRemarksNotRequired = status;
            return this;
        }
        public Builder isCancelRemarkRequired(boolean isRequired){
            this.isCancelRemarkRequired=isRequired;
            return this;
        }

        /**
         * Creates and shows the dialog at once. The returned object only carries a copy of the
         * options and holds no reference to the dialog, so it cannot dismiss it later.
         */
        public FancyAlertWithEditext build() {
            Dialog dialog;
            // Any other animation, including none set, uses the platform's default dialog theme.
            if (animation == Animation.POP)
                dialog = new Dialog(activity, R.style.PopTheme);
            else if (animation == Animation.SIDE)
                dialog = new Dialog(activity, R.style.SideTheme);
            else if (animation == Animation.SLIDE)
                dialog = new Dialog(activity, R.style.SlideTheme);
            else
                dialog = new Dialog(activity);
            // This must run before setContentView, because Android rejects window feature requests
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Unless isCancellable(true) was called, back presses and outside touches do not close
            // the dialog.
            dialog.setCancelable(cancel);
            dialog.setContentView(R.layout.fancyalertdialogwitheditext);
            final View v = dialog.findViewById(R.id.background);
            TextView txtTitle = (TextView) dialog.findViewById(R.id.title);
            TextView txtMessage = (TextView) dialog.findViewById(R.id.message);
            ImageView imgIcon = (ImageView) dialog.findViewById(R.id.icon);
            final Button negativeBtn = (Button) dialog.findViewById(R.id.negativeBtn);
            final Button pBtn = (Button) dialog.findViewById(R.id.positiveBtn);
            CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox);
            final EditText editext=(EditText) dialog.findViewById(R.id.editText);

            txtTitle.setText(title);
            txtMessage.setText(message);

            // This flag is inverted: 0 checks the box and any other value clears it. The field
            // defaults to 0, so the box starts checked unless setIsChecked is given a non-zero
            // value.
            if (IsChecked==0) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            if (isCheckBoxEnabled) {
                checkBox.setEnabled(true);
            } else {
                checkBox.setEnabled(false);
            }
            if (positiveBtnText != null)
                pBtn.setText(positiveBtnText);
            // A colour of 0 means keep the layout's colour, so fully transparent cannot be chosen.
            // The cast needs the button background in the layout to be a shape drawable, or it
            // throws ClassCastException.
            if (pBtnColor != 0) {
                ((GradientDrawable)pBtn.getBackground()).setColor(pBtnColor);
            }
            if (nBtnColor != 0) {
                ((GradientDrawable)negativeBtn.getBackground()).setColor(nBtnColor);
            }
            if (negativeBtnText != null)
                negativeBtn.setText(negativeBtnText);
            imgIcon.setImageResource(icon);
            // The icon and the checkbox are never shown together: showing one hides the other.
            if (visibility == Icon.Visible) {
                imgIcon.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                imgIcon.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }
            if (bgColor != 0)
                v.setBackgroundColor(bgColor);
            if (pListener != null) {
                final Dialog dialogRef = dialog;
                pBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the remarks on every click, even when the dialog then
                        // stays open, so it can run several times for one dialog.
                        String remarks=editext.getText().toString();
                        pListener.OnClick(remarks);
                        // Dismissal depends on the button's visible text. Only a label equal to
                        // "Reject", in any case, takes this branch, and unless remarks are marked
                        // not required, an empty field keeps the dialog open.
                        if(pBtn.getText().toString().equalsIgnoreCase("Reject")){
                            if(isRemarksNotRequired) {
                                dialogRef.dismiss();
                            } else{
                                if(!TextUtils.isEmpty(remarks))
                                    dialogRef.dismiss();
                            }
                        }else{
                            // For any other label, remarks are enforced only when
                            // isCancelRemarkRequired is set.
                            if(isCancelRemarkRequired){
                                if(!TextUtils.isEmpty(remarks))
                                    dialogRef.dismiss();
                            }else{
                                dialogRef.dismiss();
                            }
                        }
                    }
                });
            } else {
                // With no listener, the positive button always closes the dialog, whatever was
                // typed.
                final Dialog dialogRef = dialog;
                pBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogRef.dismiss();
                    }
                });
            }
            // The negative button is made visible only here; without a listener it keeps the
            // layout's own visibility.
            if (nListener != null) {
                negativeBtn.setVisibility(View.VISIBLE);
                final Dialog dialogRef = dialog;
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative listener always receives null, never the typed remarks.
                        nListener.OnClick(null);
                        dialogRef.dismiss();
                    }
                });
            }
            // This is attached after setChecked above, so the initial state does not fire the
            // callback; only later changes do.
            if(checkListner != null){
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkListner.Onclick(isChecked);
                    }
                });
            }
            dialog.show();
            return new FancyAlertWithEditext(this);
        }
    }
}
