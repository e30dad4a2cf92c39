/*
 * Lists domain names as selectable rows and passes the position of a tapped row to
 * SelectDomainActivity. Both the row layout and the school badge depend on the group id from
 * ServerData and the school code saved under "EnteredSchoolCode". These are read when a view is
 * created and kept in fields that onBindViewHolder relies on, so creation must run before binding.
 * A logo is also chosen from the text of the domain name.
 */
package com.belbevo.demotransport.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.SelectDomainActivity;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;

import java.util.ArrayList;
import java.util.List;

public class SelectDomainAdapter extends RecyclerView.Adapter<SelectDomainAdapter.ViewHolder>
{
    /**
     * The initial empty list is replaced by the constructor argument, which must not be null.
     */
    private List<String> domains = new ArrayList<>();
    private Context context;
    private String groupId, enteredSchoolCode;

    public SelectDomainAdapter(List<String> domains)
    {
        this.domains = domains;
    }

    @Override
    public int getItemCount()
    {
        return domains.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = null;
        context = viewGroup.getContext();
        // groupId must be non-null, since equalsIgnoreCase is called on it here and on every bind.
        groupId = ServerData.getInstance().getGroupId(context);
        enteredSchoolCode = PreferenceService.getInstance().getString("EnteredSchoolCode");
        // A group that is neither jaipuria nor a manthan group, with a school code other than
        // "cagos", gets the plain jaipuria row too (see the end).
        if (!groupId.equalsIgnoreCase(context.getString(R.string.jaipuria_group_id)))
        {
            // This check runs before the manthan ids, so a manthan group whose saved code is
            // "cagos" still gets the jaipuria layout.
            if (enteredSchoolCode != null && enteredSchoolCode.equalsIgnoreCase("cagos"))
            {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_select_domain_jaipuria, viewGroup, false);
            }
            else if (groupId.equalsIgnoreCase(context.getString(R.string.manthan_group_id))
                    || groupId.equalsIgnoreCase(context.getString(R.string.manthan5_group_id)))
            {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_select_domain_mathan, viewGroup, false);
            }
        }
        else
        {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_select_domain_jaipuria, viewGroup, false);
        }
        // A path that set no layout ends here, so a holder whose conditions match no branch still
        // gets the jaipuria row.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.adapter_select_domain_jaipuria, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position)
    {
        final String domainName = domains.get(viewHolder.getAdapterPosition());
        viewHolder.tv_schoolName.setText(domainName);
        Drawable cagosDrawable = context.getResources().getDrawable(R.drawable.cagosimage);
        Drawable selectDrawable = context.getResources().getDrawable(R.drawable.select_domain);

        // Badge: in the common group, only a "cagos" code sets the cagos image and any other code
        // leaves iv_school as it was. Every other group gets select_domain. iv_school is null in
        // layouts without it.
        if (groupId.equalsIgnoreCase(context.getString(R.string.common_group_id)))
        {
            if (enteredSchoolCode != null && enteredSchoolCode.equalsIgnoreCase("cagos"))
            {
                if (viewHolder.iv_school != null)
                {
                    viewHolder.iv_school.setBackground(cagosDrawable);
                }

            }
        }
        else
        {
            if (viewHolder.iv_school != null)
            {
                viewHolder.iv_school.setBackground(selectDrawable);
            }
        }
        // The logo is matched by case-sensitive substring, "Moderne" first, then "Mywoods"; other
        // names keep the image already there. A matching name needs a layout that contains
        // schoolImage.
        if (domainName.contains("Moderne"))
        {
            viewHolder.schoolImage.setImageDrawable(context.getResources().getDrawable(R.drawable.moderne));
        }
        else if (domainName.contains("Mywoods"))
        {
            viewHolder.schoolImage.setImageDrawable(context.getResources().getDrawable(R.drawable.my_wood));
        }

        // The position is read at click time, so the activity gets the row's current position even
        // after items shift; the context must be a SelectDomainActivity.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((SelectDomainActivity) context).confirmDomainSelection(viewHolder.getAdapterPosition());
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_schoolName)
        TextView tv_schoolName;

        /**
         * Optional binding: stays null in layouts that do not contain this view.
         */
        @BindView(R.id.iv_school)
        @Nullable
        ImageView iv_school;

        @BindView(R.id.schoolImage)
        @Nullable
        ImageView schoolImage;

        View itemView;

        ViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
