/*
 * Connects each view in the real-name screen's layout to the matching field of
 * RealnameAuthActivity, so the activity can use those views after binding. bind looks up each id
 * in the given source through Butter Knife's Finder, casts the view to the field's type and stores
 * it on the target. unbind sets the same fields back to null so the target no longer holds the
 * views. Both methods cover the same nineteen fields, so a field added to one needs a matching
 * line in the other.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.widgets.SeparatorEditText;

/**
 * The type bound accepts subclasses of the activity. The target's fields are assigned directly, so
 * they must not be private in RealnameAuthActivity.
 */
public class RealnameAuthActivity$$ViewBinder<T extends RealnameAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is followed at once by the cast and
    // assignment for that same id.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field in that error. castView uses the same text when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = (TextView) finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront'");
    target.ivCardFront = (ImageView) finder.castView(view, R.id.iv_card_front, "field 'ivCardFront'");
    view = finder.findRequiredView(source, R.id.iv_card_behind, "field 'ivCardBehind'");
    target.ivCardBehind = (ImageView) finder.castView(view, R.id.iv_card_behind, "field 'ivCardBehind'");
    view = finder.findRequiredView(source, R.id.et_realname, "field 'etRealname'");
    // etRealname is declared as a TextView, so this cast also accepts an EditText in the layout.
    target.etRealname = (TextView) finder.castView(view, R.id.et_realname, "field 'etRealname'");
    view = finder.findRequiredView(source, R.id.et_id_num, "field 'etIdNum'");
    // This is the only custom widget type here, and the cast fails if the layout uses another
    // class for et_id_num.
    target.etIdNum = (SeparatorEditText) finder.castView(view, R.id.et_id_num, "field 'etIdNum'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = (RadioButton) finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
    target.rbWoman = (RadioButton) finder.castView(view, R.id.rb_woman, "field 'rbWoman'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = (RadioGroup) finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.et_nation, "field 'etNation'");
    target.etNation = (TextView) finder.castView(view, R.id.et_nation, "field 'etNation'");
    view = finder.findRequiredView(source, R.id.et_valid_date, "field 'etValidDate'");
    target.etValidDate = (TextView) finder.castView(view, R.id.et_valid_date, "field 'etValidDate'");
    view = finder.findRequiredView(source, R.id.et_issued_by, "field 'etIssuedBy'");
    target.etIssuedBy = (TextView) finder.castView(view, R.id.et_issued_by, "field 'etIssuedBy'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = (Button) finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.tv_front_upload, "field 'tvFrontUpload'");
    target.tvFrontUpload = (TextView) finder.castView(view, R.id.tv_front_upload, "field 'tvFrontUpload'");
    view = finder.findRequiredView(source, R.id.fl_card_front, "field 'flCardFront'");
    target.flCardFront = (FrameLayout) finder.castView(view, R.id.fl_card_front, "field 'flCardFront'");
    view = finder.findRequiredView(source, R.id.tv_behind_upload, "field 'tvBehindUpload'");
    target.tvBehindUpload = (TextView) finder.castView(view, R.id.tv_behind_upload, "field 'tvBehindUpload'");
    view = finder.findRequiredView(source, R.id.fl_card_behind, "field 'flCardBehind'");
    target.flCardBehind = (FrameLayout) finder.castView(view, R.id.fl_card_behind, "field 'flCardBehind'");
    // The description uses the field name as it stands, ll_progress.
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.ll_progress = (LinearLayout) finder.castView(view, R.id.ll_progress, "field 'll_progress'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the views be released once the screen is gone; any field read
    // after unbind is null.
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.ivCardFront = null;
    target.ivCardBehind = null;
    target.etRealname = null;
    target.etIdNum = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rgSex = null;
    target.etNation = null;
    target.etValidDate = null;
    target.etIssuedBy = null;
    target.btnSave = null;
    target.tvFrontUpload = null;
    target.flCardFront = null;
    target.tvBehindUpload = null;
    target.flCardBehind = null;
    target.ll_progress = null;
  }
}
