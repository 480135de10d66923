/*
 * RecyclerView adapter that shows the selected topic tags as removable chips. Tapping a chip
 * removes that tag from the adapter's list, reports its tag id to the DeleteListener and rebinds
 * every row. setData replaces the list with a new ArrayList copied from a set, so row order
 * follows the set's iteration order.
 */
package com.renvora.yuyue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.NewTopicTag;
import com.renvora.yuyue.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DeleteTagAdapter extends RecyclerView.Adapter<DeleteTagAdapter.MyHolder> {

    private Context mContext;
    private List<NewTopicTag> mNewTopicTagList;
    private DeleteListener listener;

    public DeleteTagAdapter(Context mContext, List<NewTopicTag> newTopicTags) {
        this.mContext = mContext;
        // Keeps the caller's list itself, so removals change that list until setData swaps in a
        // copy.
        this.mNewTopicTagList = newTopicTags;
    }

    public List<NewTopicTag> getData(){
        return mNewTopicTagList;
    }

    public void setData(Set<NewTopicTag> selectedTagList){
        mNewTopicTagList = new ArrayList<>(selectedTagList);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UIUtils.inflate(R.layout.item_selected_topic_tag);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        NewTopicTag newTopicTag = mNewTopicTagList.get(position);
        String tag_name = newTopicTag.getTag_name();
        final String tag_id = newTopicTag.getTag_id();

        holder.txtTag.setText(tag_name);
        holder.llTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. notifyDataSetChanged rebinds all rows so
                // each listener gets its new index: removing index 1 of 3 rebinds the old index 2
                // as 1.
                mNewTopicTagList.remove(position);
                if (listener != null) listener.delete(tag_id);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports no items.
        return mNewTopicTagList != null ? mNewTopicTagList.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        public TextView txtTag;
        public LinearLayout llTagView;

        public MyHolder(View itemView) {
            super(itemView);
            txtTag = (TextView) itemView.findViewById(R.id.txtTag);
            llTagView = (LinearLayout) itemView.findViewById(R.id.ll_tag_view);
        }
    }

    public void setDeleteListener(DeleteListener listener){
        this.listener = listener;
    }

    public interface DeleteListener {

        void delete(String id);
    }

}
