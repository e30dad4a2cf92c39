/*
 * Renders each remark as a FoldingCell list row with a folded summary and an unfolded detail
 * panel. getView inflates floating_cell only when no cell is offered for reuse, caches its views
 * in a ViewHolder kept as the cell's tag, and then rebinds colours, labels, content height and
 * date parts on every call. Unfolded positions live in expandedPositions: toggleSelection changes
 * them, and getView reads them back when it reuses a recycled cell. The user type, read from
 * PreferenceService on each bind, decides whether student details or the remark author are shown.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Remark;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;
import com.ramotion.foldingcell.FoldingCell;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class FoldingCellListAdapter extends ArrayAdapter<Remark.RemarkData> {

    private Activity activity;
    /**
     * User type last read from PreferenceService; getView overwrites it on every call before
     * choosing the student or author section.
     */
    String userType;
    /**
     * Adapter positions whose cells should appear unfolded. Because it is a set, toggling a
     * position twice returns it to folded, and duplicates never build up.
     */
    private HashSet<Integer> expandedPositions = new HashSet<>();

    /**
     * Passes 0 as the layout resource because getView inflates floating_cell itself; the activity
     * is kept for resources, strings and fonts.
     */
    public FoldingCellListAdapter(Activity activity, List<Remark.RemarkData> objects) {
        super(activity, 0, objects);
        this.activity = activity;
    }

    private void removeSelection(int pos) {
        expandedPositions.remove(pos);
    }

    private void addSelection(int pos) {
        expandedPositions.add(pos);
    }

    /**
     * Flips one position's expanded state. For example, toggling 3 adds it when it is absent, and
     * a second toggle of 3 removes it. Only the set changes here: no cell is folded or unfolded by
     * this call, and getView reads the set when it reuses a recycled cell.
     */
    public void toggleSelection(int pos) {
        if (expandedPositions.contains(pos)) {
            removeSelection(pos);
        } else {
            addSelection(pos);
        }
    }

    /**
     * New cells are inflated and their views cached; recycled cells get their fold state restored
     * and their cached holder back. Both paths then run the same binding steps, so every view
     * written below has to be written in every branch, or a recycled cell would show the previous
     * item's values.
     */
    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        // get item for selected view
        final Remark.RemarkData item = getItem(position);
        // if cell is exists - reuse it, if not - create the new one from resource
        FoldingCell cell = (FoldingCell) convertView;
        final ViewHolder viewHolder;
        // With no cell to reuse, the holder is built and every view is looked up once, so later
        // binds skip findViewById.
        if (cell == null) {
            viewHolder = new ViewHolder();
            LayoutInflater vi = LayoutInflater.from(getContext());
            cell = (FoldingCell) vi.inflate(R.layout.floating_cell, parent, false);
            // binding view parts to view holder
            viewHolder.remarkCategory = (TextView) cell.findViewById(R.id.tv_remarkcategary);
            viewHolder.remarkText = (TextView) cell.findViewById(R.id.tv_remark);
            viewHolder.remarkDay = (TextView) cell.findViewById(R.id.tv_remarkDay);
            viewHolder.remarkMonth = (TextView) cell.findViewById(R.id.tv_remarkMonth);
            viewHolder.remarkYear = (TextView) cell.findViewById(R.id.tv_remarkYear);
            viewHolder.studentName = (TextView) cell.findViewById(R.id.tv_studentName);
            viewHolder.titleLayout = (RelativeLayout) cell.findViewById(R.id.rl_remarkLayoutTitle);
            viewHolder.categoryUnfold = (TextView) cell.findViewById(R.id.tv_remarkCategaryUnfold);
            viewHolder.remarkUnfold = (TextView) cell.findViewById(R.id.tv_remarkUnfold);
            viewHolder.dayUnfold = (TextView) cell.findViewById(R.id.tv_remarkDayUnfold);
            viewHolder.monthUnfold = (TextView) cell.findViewById(R.id.tv_remarkMonthUnfold);
            viewHolder.yearUnfold = (TextView) cell.findViewById(R.id.tv_remarkYearUnfold);
            viewHolder.remarkByUnfold = (TextView) cell.findViewById(R.id.tv_remarkByUnfold);
            viewHolder.className = (TextView) cell.findViewById(R.id.tv_className);
            viewHolder.enrollmentNo = (TextView) cell.findViewById(R.id.tv_enrollmentNo);
            viewHolder.mainLayout = (LinearLayout) cell.findViewById(R.id.ll_mainlayout);
            viewHolder.contentLayout = (LinearLayout) cell.findViewById(R.id.ll_remarkLayoutContentmain);

            // Fonts are applied only at inflation; the typeface stays on the views when the cell
            // is recycled, so it is not reapplied per bind.
            AppUtil.applyRemarkFont(viewHolder.remarkCategory,activity);
            AppUtil.applyRemarkFont(viewHolder.categoryUnfold,activity);
            AppUtil.applyRemarkFont(viewHolder.remarkByUnfold,activity);
            AppUtil.applyRemarkFont(viewHolder.studentName,activity);
            AppUtil.applyRemarkFont(viewHolder.className,activity);
            AppUtil.applyRemarkFont(viewHolder.enrollmentNo,activity);
            AppUtil.applyRemarkFont(viewHolder.remarkText,activity);
            AppUtil.applyRemarkFont(viewHolder.remarkUnfold,activity);
            AppUtil.applyRemarkFont(viewHolder.remarkDay,activity);
            AppUtil.applyRemarkFont(viewHolder.remarkMonth,activity);
            AppUtil.applyRemarkFont(viewHolder.remarkYear,activity);
            AppUtil.applyRemarkFont(viewHolder.dayUnfold,activity);
            AppUtil.applyRemarkFont(viewHolder.monthUnfold,activity);
            AppUtil.applyRemarkFont(viewHolder.yearUnfold,activity);


            cell.setTag(viewHolder);
        } else {
            // for existing cell restore its folded or unfolded state
            if (expandedPositions.contains(position)) {
                cell.unfold(true);
            } else {
                cell.fold(true);
            }
            viewHolder = (ViewHolder) cell.getTag();
        }


        // bind data from selected element to view through view holder
        assert item != null;
        System.out.println("type" + item.getRemarkType());

        // A type equal to "Positive" in any letter case gives a light green title and content
        // background; every other type gets dark orange. Both branches set both layouts, so a
        // recycled cell never keeps the previous colour.
        if (item.getRemarkType().equalsIgnoreCase("Positive")) {

            viewHolder.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.light_green));
            viewHolder.mainLayout.setBackgroundColor(activity.getResources().getColor(R.color.light_green));

        } else {
            viewHolder.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.dark_orange));
            viewHolder.mainLayout.setBackgroundColor(activity.getResources().getColor(R.color.dark_orange));

        }

        userType = PreferenceService.getInstance().getString("UserType");
        // Teachers see the student's name, enrolment number and class-section, and the unfolded
        // author line shows the student's name instead.
        if(userType.equalsIgnoreCase(activity.getString(R.string.user_teacher))){
            viewHolder.studentName.setVisibility(View.VISIBLE);
            viewHolder.enrollmentNo.setVisibility(View.VISIBLE);
            viewHolder.className.setVisibility(View.VISIBLE);

            // The label starts in its N/A form and is replaced only when the student name is
            // non-empty; the folded name view gets either the bare name or N/A.
            String studentNameLabel = activity.getResources().getString(R.string.name)+" : "+" "+ activity.getResources().getString(R.string.n_a);
            if (item.getStudentName() != null && item.getStudentName().length() > 0){
                studentNameLabel = activity.getResources().getString(R.string.name) + " :  " + item.getStudentName();
                viewHolder.studentName.setText(item.getStudentName());
            }else {
                viewHolder.studentName.setText(activity.getResources().getString(R.string.n_a));
            }
            viewHolder.remarkByUnfold.setText(studentNameLabel);


            // The enrolment and class labels follow the same default-then-replace pattern, each
            // falling back to the N/A text.
            String enrolNoLabel = activity.getResources().getString(R.string.enrollNo)+"  "+ activity.getResources().getString(R.string.n_a);
            if (item.getEnrollmentNo() != null && item.getEnrollmentNo().length() > 0){
                enrolNoLabel = activity.getResources().getString(R.string.enrollNo) + " " + item.getEnrollmentNo();
            }
            viewHolder.enrollmentNo.setText(enrolNoLabel);

            String classLabel = activity.getResources().getString(R.string.class_sec)+"  "+ activity.getResources().getString(R.string.n_a);
            // Class and section must both be non-empty. For example, class "7" with section "A"
            // yields the class_sec string followed by " 7-A", while a missing section leaves the
            // whole label at N/A.
            if (item.getClassName() != null && item.getClassName().length() > 0 && item.getSection() != null && item.getSection().length() > 0 ){
                classLabel = activity.getResources().getString(R.string.class_sec) + " " + item.getClassName() +"-"+item.getSection();
            }
            viewHolder.className.setText(classLabel);

        }else{
            // Other user types see who wrote the remark, with N/A when remarkBy is null or empty.
            // This branch does not set the visibility of the student views.
            String remarkByLabel = activity.getResources().getString(R.string.remarkBy) + " " + activity.getResources().getString(R.string.n_a);
            if(item.getRemarkBy()!=null && !item.getRemarkBy().equals("")){
                    remarkByLabel = activity.getResources().getString(R.string.remarkBy) +  " " +item.getRemarkBy();
            }
            viewHolder.remarkByUnfold.setText(remarkByLabel);
        }

        // The category goes to both the folded and the unfolded view, with N/A when it is null or
        // empty.
        if (item.getRemarkCategory() != null && !item.getRemarkCategory().equalsIgnoreCase("")) {
            viewHolder.remarkCategory.setText(item.getRemarkCategory());
            viewHolder.categoryUnfold.setText(item.getRemarkCategory());

        }else {
            viewHolder.remarkCategory.setText(activity.getResources().getString(R.string.n_a));
            viewHolder.categoryUnfold.setText(activity.getResources().getString(R.string.n_a));
        }

        // The unfolded view always shows the remark label, followed by the text or by N/A; the
        // folded view shows the bare text or is cleared to empty.
        String remarktextLabel = activity.getResources().getString(R.string.remark)+" "+ activity.getResources().getString(R.string.n_a);
        if(item.getRemark()!=null && !item.getRemark().isEmpty()){
            remarktextLabel = activity.getResources().getString(R.string.remark)+" "+item.getRemark();
            viewHolder.remarkText.setText(item.getRemark());
        }else{
            viewHolder.remarkText.setText("");
        }
        viewHolder.remarkUnfold.setText(remarktextLabel);
        // A null remark is treated as having length 0, matching the empty-text handling above.
        int remarkLen = item.getRemark() != null ? item.getRemark().length() : 0;
        System.out.println("length=="+remarkLen);

        // getDimension returns the value already scaled to pixels for the screen density; rounding
        // gives the int that LayoutParams takes.
        int len240 = Math.round(activity.getResources().getDimension(R.dimen.dp_240));
        int len280 = Math.round(activity.getResources().getDimension(R.dimen.dp_280));

        // Content height grows in steps with remark length. Up to 160 characters uses the dp_240
        // height, 161 to 280 uses dp_280, and longer text wraps its content. For example, a
        // 200-character remark gets the dp_280 height.
        if(remarkLen<=160){
            System.out.println("<= 160");
            viewHolder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, len240));
        }else if(remarkLen>160 && remarkLen<=280){
            System.out.println("> 160  <= 280");
            viewHolder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, len280));
        }else if(remarkLen>280){
            System.out.println(">280");
            // Above 280 characters no fixed height is set, and the layout sizes itself to the
            // text.
            viewHolder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        }else{
            System.out.println("else");
            viewHolder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, len240));
        }

        // The remark date is parsed as day-month-year separated by dashes. Month, year and day
        // each get their own formatter, which parses with that input pattern and then switches to
        // one output pattern. On a ParseException that part stays empty, so the date views are
        // cleared rather than left showing stale values.
        String monthVal="";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date d = sdf.parse(item.getRemarkDate());

            //Get Month
            sdf.applyPattern("MMM");
            // "MMM" yields the short month name in the device's default locale.
            monthVal = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String yearVal="";
        SimpleDateFormat sdfYear = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date d = sdfYear.parse(item.getRemarkDate());

            //Get Year
            sdfYear.applyPattern("yyyy");
            yearVal = sdfYear.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String dateVal ="";
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date d = sdfDate.parse(item.getRemarkDate());

            //Get Day
            sdfDate.applyPattern("dd");
            // "dd" yields the day of the month padded to two digits; for example, 7 becomes "07".
            dateVal = sdfDate.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }



        // The same three parts fill both the folded and the unfolded date blocks.
        viewHolder.remarkDay.setText(dateVal);
        viewHolder.remarkMonth.setText(monthVal);
        viewHolder.remarkYear.setText(yearVal);
        viewHolder.dayUnfold.setText(dateVal);
        viewHolder.monthUnfold.setText(monthVal);
        viewHolder.yearUnfold.setText(yearVal);





        return cell;
    }

    // View lookup cache
    public static class ViewHolder {
        /**
         * Views cached by getView. Each piece of remark data that has both a plain view and an
         * Unfold-suffixed view is written to both.
         */
        TextView remarkCategory;
        TextView remarkText;
        TextView remarkDay;
        TextView remarkMonth;
        TextView remarkYear;
        TextView dayUnfold;
        TextView monthUnfold;
        TextView yearUnfold;
        TextView categoryUnfold;
        TextView remarkUnfold;
        TextView remarkByUnfold;
        TextView studentName;
        TextView className;
        TextView enrollmentNo;
        RelativeLayout titleLayout;
        LinearLayout mainLayout;
        LinearLayout contentLayout;
    }
}
