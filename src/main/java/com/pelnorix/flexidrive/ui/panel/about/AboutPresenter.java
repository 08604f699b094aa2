package com.pelnorix.flexidrive.ui.panel.about;

import androidx.annotation.Nullable;

import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import javax.inject.Inject;

/**
 * Содержит логику, свойственную любому представлению {@link AboutView}
 * <br><br>
 * Имеет свойство {@link #toolbarPresenter}, через которое устанавливается заголовок панели.
 */
public class AboutPresenter extends BasePresenter<AboutView> {

   private final ToolbarPresenter toolbarPresenter;
   private String url;

   @Inject public AboutPresenter(ToolbarPresenter toolbarPresenter) {
      this.toolbarPresenter = toolbarPresenter;
   }

   /**
    * The toolbar is cleared before the new title is set, so no earlier toolbar state carries over.
    */
   public void setParam(@Nullable String url, int title) {
      this.url = url;
      toolbarPresenter.clear();
      toolbarPresenter.setTitle(title);
   }

   @Override
   protected void onLoad() {
      super.onLoad();
      // The url comes from setParam. It is null if setParam was never called.
      getView().loadUrl(this.url);
   }

}
