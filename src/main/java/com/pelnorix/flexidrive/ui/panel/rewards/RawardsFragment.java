/*
 * Rewards panel fragment whose view hosts a tabbed pager. onCreateComponent builds a
 * RewardsComponent around the child fragment manager and injects the fragment. The component is
 * exposed through HasComponent so the inflated RewardsView can inject itself, and it is dropped on
 * destroy or detach. The nested Presenter clears the toolbar, binds the view's adapter, links the
 * tabs to the pager and restores the last saved page on load. Panel is the parcelable screen entry
 * that creates this fragment.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;

import javax.inject.Inject;

public class RawardsFragment extends PanelFragment<RewardsView> implements HasComponent<RewardsComponent> {

    @Inject
    Presenter presenter;

    private RewardsComponent component;

    @Override
    public RewardsComponent getComponent() {
        return component;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference here and in onDetach lets the component and its scoped presenter
        // be released with the fragment.
        component = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        component = null;
    }

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        // The child fragment manager goes into the module, so the pager's page fragments are owned
        // by this fragment.
        component = DaggerRewardsComponent.builder()
                .appComponent(appComponent)
                .rewardsModule(new RewardsModule(getChildFragmentManager()))
                .build();
        component.inject(this);
    }

    @Override
    protected BasePresenter<RewardsView> presenter() {
        return presenter;
    }

    @Override
    protected int layoutId() {
        return R.layout.rewards_layout_view;
    }

    @RewardsScope
    public static class Presenter extends BasePresenter<RewardsView> {

        private final ToolbarPresenter toolbarPresenter;
        private final TabPresenter tabPresenter;
        /**
         * Last page index, starting at 0 and updated only in onSave, so onLoad returns the pager
         * to the page that was current at the last save.
         */
        private int position;

        @Inject
        public Presenter(TabPresenter tabPresenter,
                         ToolbarPresenter toolbarPresenter) {
            this.toolbarPresenter = toolbarPresenter;
            this.tabPresenter = tabPresenter;
        }

        @Override
        protected void onLoad() {
            Log.d("TAG", "onLoad");
            super.onLoad();
            toolbarPresenter.clear();
            RewardsView view = getView();
            // The order matters: the adapter must be set before setupViewPager and setCurrentItem
            // so that pages exist; nothing runs when no view is attached.
            if ( view != null ) {
                view.bind();
                tabPresenter.setupViewPager(view.pager);
                view.pager.setCurrentItem(position);
            }
        }

        @Override
        protected void onSave(Bundle state) {
            super.onSave(state);
            // Saves the current page both in the field and under the key position; nothing is
            // saved when no view is attached.
            if (getView() != null){
                position = getView().pager.getCurrentItem();
                state.putInt("position", position);
            }
        }
    }

    public static final class Panel extends PanelScreen {


        /**
         * Panel carries no data, so both creator methods ignore the parcel and return a new empty
         * Panel.
         */
        public static final Parcelable.Creator<Panel> CREATOR = new Parcelable.ClassLoaderCreator<Panel>() {
            @Override
            public Panel createFromParcel(Parcel source, ClassLoader loader) {
                return new Panel();
            }

            @Override
            public Panel createFromParcel(Parcel source) {
                return new Panel();
            }

            @Override
            public Panel[] newArray(int size) {
                return new Panel[0];
            }
        };

        @Override
        protected Fragment createFragment() {
            return new RawardsFragment();
        }

        @Override
        public String getName() {
            // The class name serves as the screen name, so every Panel instance reports the same
            // name.
            return this.getClass().getName();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public int getTitleRes() {
            return R.string.title_rewards;
        }

        /**
         * Writes nothing, matching creators that read nothing back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
