/*
 * Shows the students of one bus stop as RecyclerView rows, each with a photo, name, class and
 * present or absent status. onCreateViewHolder inflates a row and builds a ViewHolder, whose view
 * fields ButterKnife fills; onBindViewHolder then copies one StudentDetails into those views. The
 * student list is held by reference. A click on a row's switch flips that student's status in
 * place, passes the student to BusAttendanceActivity and rebinds every row. The context field is
 * replaced with the parent's context whenever a holder is created, and both the ViewHolder and the
 * bind code cast it to Activity.
 */
package com.belbevo.demotransport.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.BusAttendanceActivity;
import com.belbevo.demotransport.domains.BusStopData;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class BusStopStudentAdapter extends RecyclerView.Adapter<BusStopStudentAdapter.ViewHolder> {
    /**
     * Overwritten in onCreateViewHolder with the parent's context. It must be an Activity for the
     * casts below, and a BusAttendanceActivity for the switch click.
     */
    private Context context;

    private List<BusStopData.BusStopDataDetails.StudentDetails> students;

    public BusStopStudentAdapter(Context context, List<BusStopData.BusStopDataDetails.StudentDetails> students) {
        this.students  = students;
        this.context   = context;

    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set before the ViewHolder is constructed, because the ViewHolder constructor reads this
        // field to fetch its typefaces.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_busattenance_list_student, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The row is looked up through holder.getAdapterPosition() rather than position, so a click handled after a
        // rebind still reads the student currently in this row.
        final BusStopData.BusStopDataDetails.StudentDetails student = students.get(holder.getAdapterPosition());

        AppUtil.setBoldFont(holder.tv_stdName,(Activity) context);
        AppUtil.setBoldFont(holder.tv_stdclass,(Activity)context);
        if(student!=null){

            String name= student.getStudentName();
            String stdclass= student.getStudentClass();
            String stdstatus= student.getStatus();


            String imagePath = student.getImagePath();

            // A null name or class shows the n_a string, while an empty string is shown as it is.
            holder.tv_stdName.setText(name==null?context.getString(R.string.n_a):name);
            holder.tv_stdclass.setText(stdclass==null?context.getString(R.string.n_a):stdclass);

            // A null status is shown as absent here. Only "1", in any case, counts as present; every other
            // value is shown as absent.
            if("1".equalsIgnoreCase(stdstatus)){
                holder.tv_status.setText(context.getString(R.string.present));
                holder.tv_status.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.presentBus,null));
                holder.rl_imageviewlayout.setBackgroundResource(R.drawable.busatt_rootname_list_rounded_edge);
                holder.switch_toggleButton.setChecked(true);
            }

            else{

                holder.rl_imageviewlayout.setBackgroundResource(R.drawable.busatt_rootname_list_rounded_edge_red);

                holder.tv_status.setText(context.getString(R.string.absent));
                holder.tv_status.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.absentBus,null));
                holder.switch_toggleButton.setChecked(false);
            }


            // With an empty or null path any earlier load is cleared and the placeholder set. Otherwise
            // Glide loads the image with blank_user set through the request options.
            if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(ResourcesCompat.getDrawable(context.getResources(),R.drawable.blank_user,null));

                Glide.with(context)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(imagePath)
                        .into(holder.iv_stdimg);
            } else {
                Glide.with(context).clear(holder.iv_stdimg);
                holder.iv_stdimg.setImageResource(R.drawable.blank_user);
            }

            // A new listener is attached on every bind and captures this row's student, so a
            // recycled row acts on the student it now shows.
            holder.switch_toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String stdStatus="";
                    student.getStudentId();

                    // toggle between present ("1") and absent ("0")
                    String oldstatus=student.getStatus();
                    // For example "1" becomes "0", while "0" or any other value such as "2"
                    // becomes "1".
                    if(oldstatus.equalsIgnoreCase("1")){

                        stdStatus="0";

                    }
                    else{

                        stdStatus="1";
                    }

                   ((BusAttendanceActivity)context).markStudentBoarded(student);

                    student.setStatus(stdStatus);

                    // Rebinds every row, so this row's status text, color, background and switch
                    // state are redrawn from the new status.
                    notifyDataSetChanged();

                }
            });

        }


    }


    /**
     * Holds the views of one student row. ButterKnife.bind fills its fields through the matching
     * binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlMain)
        RelativeLayout rlMain;

        @BindView(R.id.iv_stdimg)
        ImageView iv_stdimg;

        @BindView(R.id.tv_stdName)
        TextView tv_stdName;

        @BindView(R.id.tv_stdclass)
        TextView tv_stdclass;

        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.switch_toggleButton)
        Switch switch_toggleButton;

        @BindView(R.id.rl_imageviewlayout)
        RelativeLayout rl_imageviewlayout;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Reads the outer context, which onCreateViewHolder set to the parent's context just
            // before this constructor ran, and casts it to Activity.
            Typeface typefaceBold = AppUtil.getBoldTypeface((Activity) context);
            Typeface typefaceRegular = AppUtil.getRegularTypeface((Activity) context);
            tv_stdName.setTypeface(typefaceBold);
            tv_stdclass.setTypeface(typefaceRegular);
            tv_status.setTypeface(typefaceRegular);
            // The switch is hidden in every row, although onBindViewHolder still sets its checked
            // state and click listener.
            switch_toggleButton.setVisibility(View.GONE);
        }
    }
}
