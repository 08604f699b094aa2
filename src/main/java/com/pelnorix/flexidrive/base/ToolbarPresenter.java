/*
 * Presenter that edits the toolbar of the currently attached HasToolbar: title, navigation icon,
 * menu and logo. Each method fetches the attached object first and returns without effect when it
 * is null, so calls made while no screen is attached are dropped, not queued.
 */
package com.pelnorix.flexidrive.base;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.pelnorix.flexidrive.R;

import timber.log.Timber;

public class ToolbarPresenter extends ActivityConnector<ToolbarPresenter.HasToolbar> {

  public void setTitle(@StringRes int title) {
    HasToolbar currentToolbar = getAttachedObject();
    if (currentToolbar == null) return;
    currentToolbar.getToolbar().setTitle(title);
  }

  public void setTitle(String title) {
    HasToolbar currentToolbar = getAttachedObject();
    if (currentToolbar == null) {
        Timber.d("ToolbarPresenter [setTitle] currentToolbar is null");
        return;
    }
    else {
        Timber.d("ToolbarPresenter [setTitle] currentToolbar is not null");
    }
    currentToolbar.getToolbar().setTitle(title);
  }

  public void setNavigationIcon(@DrawableRes int menuIcon) {
    HasToolbar currentToolbar = getAttachedObject();
    if (currentToolbar == null) return;
    currentToolbar.getToolbar().setNavigationIcon(menuIcon);
  }

  public void setMenuIcon(@MenuRes int menu,
                          Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
        HasToolbar currentToolbar = getAttachedObject();
        if (currentToolbar == null) return;
        Toolbar toolbar = currentToolbar.getToolbar();
        // inflateMenu adds to the existing menu, so clearing first keeps repeated calls from
        // stacking items; the new listener replaces any earlier one.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menu);
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    public void showLogo() {
        HasToolbar currentToolbar = getAttachedObject();
        if (currentToolbar == null) return;
        // The toolbar must contain a view with id ntus_logo; if findViewById returns null, this
        // call throws.
        currentToolbar.getToolbar().findViewById(R.id.ntus_logo).setVisibility(View.VISIBLE);
    }

    public void hideLogo() {
        HasToolbar currentToolbar = getAttachedObject();
        if (currentToolbar == null) return;
        currentToolbar.getToolbar().findViewById(R.id.ntus_logo).setVisibility(View.GONE);
    }

    public void clear() {
        HasToolbar currentToolbar = getAttachedObject();
        if (currentToolbar == null) return;
        // Removes all menu items, then hides the logo through hideLogo, which repeats the attached
        // check.
        currentToolbar.getToolbar().getMenu().clear();
        hideLogo();
    }

    public void getItemView(int id) {
        HasToolbar currentToolbar = getAttachedObject();
        if (currentToolbar == null) return;
        // Removes the menu item with this id; an id not in the menu leaves the menu unchanged.
        currentToolbar.getToolbar().getMenu().removeItem(id);
    }

    public interface HasToolbar {
        Toolbar getToolbar();

        MaterialMenuDrawable getMaterialMenuDrawable();
    }
}
