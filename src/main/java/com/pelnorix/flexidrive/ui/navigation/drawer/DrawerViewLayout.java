/*
 * Drawer layout implementing DrawerPresenter.View for a start-side drawer that holds a
 * NavigationView. After inflation, ButterKnife binds navigationView and the settings button click.
 * open and close can take a callback, which a one-shot drawer listener fires when the animation
 * ends. selectMenu highlights an item using the id from DrawerMenuScreen. bind fills the drawer
 * header with the user's name and avatar.
 */
package com.pelnorix.flexidrive.ui.navigation.drawer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.pelnorix.flexidrive.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerViewLayout extends DrawerLayout implements DrawerPresenter.View {

    // bound to R.id.nav_view by DrawerViewLayout$$ViewBinder
    NavigationView navigationView;

    /**
     * Receives settings button clicks; while it is null, those clicks are ignored.
     */
    private DrawerViewClickSettingListener listener;

    /**
     * Empty slide and state handlers, so the one-shot listeners below only need to override the
     * opened and closed events.
     */
    private abstract static class DrawerViewLayoutListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    public interface DrawerViewLayoutAnimationListener {
        void finishAnimation();
    }

    public interface DrawerViewClickSettingListener {
        void onClick();
    }

    public void setListener(final DrawerViewClickSettingListener listener) {
        this.listener = listener;
    }

    public DrawerViewLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here sets navigationView; selectMenu and bind dereference it, so they must not
        // run before inflation finishes.
        ButterKnife.bind(this);
    }

    public void open() {
        openDrawer(Gravity.START);
    }

    public void close() {
        closeDrawer(Gravity.START);
    }

    public void open(final DrawerViewLayoutAnimationListener action) {
        // The listener is added before open() so this animation's opened event is not missed; it
        // removes itself after firing, so the callback runs once.
        addDrawerListener(new DrawerViewLayoutListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (action != null) {
                    action.finishAnimation();
                }
                DrawerViewLayout.this.removeDrawerListener(this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
        open();
    }

    public void close(final DrawerViewLayoutAnimationListener action) {
        // Mirror of open(action): the callback fires once, on the next closed event, and the
        // listener then removes itself.
        addDrawerListener(new DrawerViewLayoutListener() {

            @Override
            public void onDrawerClosed(View drawerView) {
                if (action != null) {
                    action.finishAnimation();
                }
                DrawerViewLayout.this.removeDrawerListener(this);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        });
        close();
    }

    public boolean isOpen() {
        return this.isDrawerOpen(Gravity.START);
    }

    public void selectMenu(DrawerMenuScreen item) {
        navigationView.setCheckedItem(item.getResId());
    }


    // click on R.id.drawer_layout_setting_btn, wired by DrawerViewLayout$$ViewBinder
    void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }

    public void bind(String userName, String imagePath) {
        // Reads the first header view, which must contain both nav_header_avatar and
        // nav_header_text.
        final View headerView = navigationView.getHeaderView(0);
        final CircleImageView avatar = ButterKnife.findById(headerView, R.id.nav_header_avatar);
        final TextView view = ButterKnife.findById(headerView, R.id.nav_header_text);
        view.setText(userName);
        // With a null or empty path, the avatar is left as it is rather than being reset to the
        // placeholder.
        if (!TextUtils.isEmpty(imagePath)) {
            // A width of 0 in resize keeps the aspect ratio while targeting the avatar size as
            // height. onlyScaleDown leaves smaller images unscaled. The same drawable serves as
            // both placeholder and error image.
            Picasso.with(getContext())
                    .load(imagePath)
                    .error(R.drawable.ic_no_photo_new)
                    .placeholder(R.drawable.ic_no_photo_new)
                    .resize(0, (int) avatar.getResources().getDimension(R.dimen.nav_header_avatar_size))
                    .onlyScaleDown()
                    .into(avatar);
        }
    }

}
