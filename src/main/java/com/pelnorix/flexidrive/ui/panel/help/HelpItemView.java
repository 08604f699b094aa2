/*
 * A help row that shows one icon and one label. Its child views are bound once inflation finishes,
 * and a click reports its type to a callback.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class HelpItemView extends FrameLayout {

    ImageView image;
    TextView text;

    public HelpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Must run after onFinishInflate, because image and text are null before binding. Each call
     * replaces the click listener, so the last type and callback given take effect.
     */
    public void bind(Type type, Callback callback) {
        image.setImageDrawable(getResources().getDrawable(type.imageRes));
        text.setText(type.nameRes);
        setOnClickListener(v -> callback.click(type));
    }

    /**
     * Each constant pairs a drawable and a string resource, which bind shows in the row.
     */
    enum Type {
        QUESTIONS(R.drawable.ic_help_3, R.string.help_questions),
        CHAT(R.drawable.ic_help_1, R.string.help_chat),
        ABOUT(R.drawable.ic_help_2, R.string.help_about);

        public final int imageRes;
        public final int nameRes;

        Type(int imageRes, int nameRes) {
            this.imageRes = imageRes;
            this.nameRes = nameRes;
        }
    }

    public interface Callback {
        void click(Type item);
    }
}
