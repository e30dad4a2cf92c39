/*
 * Binds the upload screen's five image slots and its submit button into fields of
 * UploadPictureActivity, and routes taps on each view to the matching activity method. Each block
 * follows the same steps: look the view up by id in source, cast it into the target field, keep
 * the raw view in a private field, then install a debouncing click listener that forwards the tap
 * to the target.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class UploadPictureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadPictureActivity target;

  /**
   * Raw views kept one per clickable id, each carrying the listener installed in the constructor.
   */
  private View itemImage1View;
  private View itemImage2View;
  private View itemImage3View;
  private View itemImage4View;
  private View itemImage5View;
  private View submitImageView;

  /**
   * Must run on the UI thread. Butter Knife's Utils.findRequiredView throws IllegalStateException
   * when an id is absent from source, and castView throws when the view has another type, so the
   * layout and these fields must agree before the screen opens.
   */
  @UiThread
  public UploadPictureActivity_ViewBinding(final UploadPictureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_image1, "field 'item_image1' and method 'getImage1'");
    target.item_image1 = Utils.castView(view, R.id.item_image1, "field 'item_image1'", ImageView.class);
    itemImage1View = view;
    // DebouncingOnClickListener accepts one tap and ignores further debounced taps until its
    // re-enable runnable, posted to the view, has run, so a quick double tap starts getImage1 only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getImage1();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_image2, "field 'item_image2' and method 'getImage2'");
    target.item_image2 = Utils.castView(view, R.id.item_image2, "field 'item_image2'", ImageView.class);
    itemImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getImage2();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_image3, "field 'item_image3' and method 'getImage3'");
    target.item_image3 = Utils.castView(view, R.id.item_image3, "field 'item_image3'", ImageView.class);
    itemImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getImage3();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_image4, "field 'item_image4' and method 'getImage4'");
    target.item_image4 = Utils.castView(view, R.id.item_image4, "field 'item_image4'", ImageView.class);
    itemImage4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getImage4();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_image5, "field 'item_image5' and method 'getImage5'");
    target.item_image5 = Utils.castView(view, R.id.item_image5, "field 'item_image5'", ImageView.class);
    itemImage5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getImage5();
      }
    });
    // Unlike the image slots, the submit view is cast to Button, and its taps go to submitImage.
    view = Utils.findRequiredView(source, R.id.submitImage, "field 'submitImage' and method 'submitImage'");
    target.submitImage = Utils.castView(view, R.id.submitImage, "field 'submitImage'", Button.class);
    submitImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitImage();
      }
    });
  }
}
