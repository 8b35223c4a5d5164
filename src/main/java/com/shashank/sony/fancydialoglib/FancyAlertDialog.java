package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotec.hidoctor.R;

/**
 * A message dialog with a coloured header and icon, a title, a message and one or two buttons.
 * Each button calls its listener (with null) and closes the dialog.
 */
public class FancyAlertDialog {
    private Activity activity;
    private String title;
    private Icon visibility;
    private String message;
    private int icon;
    private Animation animation;
    private FancyAlertDialogListener pListener, nListener;
    private String positiveBtnText, negativeBtnText;
    private int pBtnColor, nBtnColor;
    private int bgColor;
    private boolean cancel;
    private boolean singleButton;

    public FancyAlertDialog(Builder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.activity = builder.activity;
        this.icon = builder.icon;
        this.animation = builder.animation;
        this.visibility = builder.visibility;
        this.pListener = builder.pListener;
        this.nListener = builder.nListener;
        this.positiveBtnText = builder.positiveBtnText;
        this.negativeBtnText = builder.negativeBtnText;
        this.pBtnColor = builder.pBtnColor;
        this.nBtnColor = builder.nBtnColor;
        this.bgColor = builder.bgColor;
        this.cancel = builder.cancel;
        this.singleButton = builder.singleButton;
    }

    /**
     * Collects the dialog options. Setters return the builder for chaining, and nothing is shown
     * until build().
     */
    public static class Builder {
        private Activity activity;
        private String title;
        private String message;
        private int icon;
        private Animation animation;
        private Icon visibility;
        private FancyAlertDialogListener pListener, nListener;
        private String positiveBtnText, negativeBtnText;
        private int pBtnColor, nBtnColor;
        private int bgColor;
        private boolean cancel;
        private boolean singleButton;

        public Builder(Activity activity) {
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

        public Builder setMessage(String message) {
            this.message = message;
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

        public Builder isCancellable(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * With true only the positive button is shown, whatever negative listener is set.
         */
        public Builder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        /**
         * Creates and shows the dialog at once.
         */
        public FancyAlertDialog build() {
            Dialog dialog;
            if (animation == Animation.POP)
                dialog = new Dialog(activity, R.style.PopTheme);
            else if (animation == Animation.SIDE)
                dialog = new Dialog(activity, R.style.SideTheme);
            else if (animation == Animation.SLIDE)
                dialog = new Dialog(activity, R.style.SlideTheme);
            else
                dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancel);
            dialog.setContentView(R.layout.fancyalertdialog);
            View v = dialog.findViewById(R.id.background);
            TextView txtTitle = (TextView) dialog.findViewById(R.id.title);
            TextView txtMessage = (TextView) dialog.findViewById(R.id.message);
            ImageView imgIcon = (ImageView) dialog.findViewById(R.id.icon);
            Button negativeBtn = (Button) dialog.findViewById(R.id.negativeBtn);
            Button pBtn = (Button) dialog.findViewById(R.id.positiveBtn);

            txtTitle.setText(title);
            txtMessage.setText(message);
            if (positiveBtnText != null)
                pBtn.setText(positiveBtnText);
            if (negativeBtnText != null)
                negativeBtn.setText(negativeBtnText);
            // A colour of 0 keeps the layout's colour. mutate() keeps the change to this button.
            if (pBtnColor != 0)
                ((GradientDrawable) pBtn.getBackground().mutate()).setColor(pBtnColor);
            if (nBtnColor != 0)
                ((GradientDrawable) negativeBtn.getBackground().mutate()).setColor(nBtnColor);
            imgIcon.setImageResource(icon);
            imgIcon.setVisibility(visibility == Icon.Visible ? View.VISIBLE : View.GONE);
            if (bgColor != 0)
                v.setBackgroundColor(bgColor);

            final Dialog dialogRef = dialog;
            pBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pListener != null)
                        pListener.OnClick(null);
                    dialogRef.dismiss();
                }
            });
            // The negative button shows only with a listener and when not in single-button mode.
            if (nListener != null && !singleButton) {
                negativeBtn.setVisibility(View.VISIBLE);
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nListener.OnClick(null);
                        dialogRef.dismiss();
                    }
                });
            } else {
                negativeBtn.setVisibility(View.GONE);
            }
            dialog.show();
            return new FancyAlertDialog(this);
        }
    }
}
