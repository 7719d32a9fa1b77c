/*
 * Wires the views of ProjectAddDetailActivity to its annotated fields and clears them again.
 * ButterKnife.bind(activity) finds this class by its name and calls bind, which looks up each view
 * ID in the layout and assigns it to the matching field. unbind nulls the same 22 fields. So the
 * field list, the IDs and the declared types here must stay in step with the activity's @Bind
 * declarations.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

/**
 * T may be the activity or a subclass, so the same binder serves either, and it writes the fields
 * directly. That works because the fields are package-visible and this class shares the activity's
 * package.
 */
public class ProjectAddDetailActivity$$ViewBinder<T extends ProjectAddDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * bind assigns every field in one pass. findRequiredView fails with the quoted description
     * when an ID is missing from the layout, and castView fails when the view's class doesn't fit
     * the field's declared type. Any layout change that removes or retypes one of these views
     * therefore breaks the screen at bind time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for each lookup. It only carries the found view into the cast
        // on the next line.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.rb_left, "field 'rbLeft'");
        target.rbLeft = finder.castView(view, R.id.rb_left, "field 'rbLeft'");
        view = finder.findRequiredView(source, R.id.rb_right, "field 'rbRight'");
        target.rbRight = finder.castView(view, R.id.rb_right, "field 'rbRight'");
        view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
        target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
        view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
        target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
        target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
        view = finder.findRequiredView(source, R.id.et_enter_time, "field 'etEnterTime'");
        target.etEnterTime = finder.castView(view, R.id.et_enter_time, "field 'etEnterTime'");
        view = finder.findRequiredView(source, R.id.ll_enter_time, "field 'llEnterTime'");
        target.llEnterTime = finder.castView(view, R.id.ll_enter_time, "field 'llEnterTime'");
        view = finder.findRequiredView(source, R.id.et_safehat_code, "field 'etSafehatCode'");
        target.etSafehatCode = finder.castView(view, R.id.et_safehat_code, "field 'etSafehatCode'");
        view = finder.findRequiredView(source, R.id.ll_safehat_code, "field 'llSafehatCode'");
        target.llSafehatCode = finder.castView(view, R.id.ll_safehat_code, "field 'llSafehatCode'");
        view = finder.findRequiredView(source, R.id.et_my_team, "field 'etMyTeam'");
        target.etMyTeam = finder.castView(view, R.id.et_my_team, "field 'etMyTeam'");
        view = finder.findRequiredView(source, R.id.et_good_at, "field 'etGoodAt'");
        target.etGoodAt = finder.castView(view, R.id.et_good_at, "field 'etGoodAt'");
        view = finder.findRequiredView(source, R.id.ll_good_at, "field 'llGoodAt'");
        target.llGoodAt = finder.castView(view, R.id.ll_good_at, "field 'llGoodAt'");
        view = finder.findRequiredView(source, R.id.et_work_time, "field 'etWorkTime'");
        target.etWorkTime = finder.castView(view, R.id.et_work_time, "field 'etWorkTime'");
        view = finder.findRequiredView(source, R.id.ll_work_time, "field 'llWorkTime'");
        target.llWorkTime = finder.castView(view, R.id.ll_work_time, "field 'llWorkTime'");
        // The field is spelled tVCompany, and the description string repeats that spelling.
        // Renaming it means changing the field, this assignment and its line in unbind together.
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tVCompany'");
        target.tVCompany = finder.castView(view, R.id.tv_company, "field 'tVCompany'");
        // The two check boxes are the team and labour-company switches that the activity keeps
        // mutually exclusive.
        view = finder.findRequiredView(source, R.id.cb_01, "field 'checkBox01'");
        target.checkBox01 = finder.castView(view, R.id.cb_01, "field 'checkBox01'");
        view = finder.findRequiredView(source, R.id.cb_02, "field 'checkBox02'");
        target.checkBox02 = finder.castView(view, R.id.cb_02, "field 'checkBox02'");
    }

    /**
     * unbind nulls each field that bind set, releasing the views. Any use of these fields after an
     * unbind gets null.
     */
    @Override
    public void unbind(T target) {
        target.btnRight = null;
        target.rbLeft = null;
        target.rbRight = null;
        target.rgGroup = null;
        target.tvSingle = null;
        target.btnBack = null;
        target.ivHeader = null;
        target.tvTitle = null;
        target.tvStartTime = null;
        target.tvTotalTime = null;
        target.etEnterTime = null;
        target.llEnterTime = null;
        target.etSafehatCode = null;
        target.llSafehatCode = null;
        target.etMyTeam = null;
        target.etGoodAt = null;
        target.llGoodAt = null;
        target.etWorkTime = null;
        target.llWorkTime = null;
        target.tVCompany = null;
        target.checkBox01 = null;
        target.checkBox02 = null;
    }
}
