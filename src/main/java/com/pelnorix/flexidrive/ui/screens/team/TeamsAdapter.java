/*
 * Lists teams plus an optional trailing footer row in a RecyclerView. TeamDelegate renders team
 * rows, and ProgressDelegate renders a footer that shows either loading or a retry state. Taps and
 * end-of-list events are forwarded to Callback. setData and showBottomProgress both keep at most
 * one footer, and only as the last item.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;
import com.pelnorix.flexidrive.ui.models.Team;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ProgressDelegate;

import java.util.ArrayList;
import java.util.List;

public class TeamsAdapter extends ListDelegationAdapter<List<ListItem>> {

    /**
     * Receives row taps and bottom-paging requests. The presenter side decides what each one does.
     */
    private Callback callback;

    public interface Callback{
        void clickJoin(Team team);
        void clickTeam(Team team);

        void loadBottom();
        void clickRefreshBottom();
    }

    /**
     * The anonymous delegate callbacks capture the constructor parameter, which is the same object
     * stored in the field.
     */
    public TeamsAdapter(Context context, Callback callback) {
        this.callback = callback;

        setItems(new ArrayList<ListItem>());

        delegatesManager
                .addDelegate(new TeamDelegate(context, new TeamDelegate.Callback() {
                    @Override public void clickJoinTeam(Team item) {
                        callback.clickJoin(item);
                    }

                    @Override public void clickTeam(Team item) {
                        callback.clickTeam(item);
                    }
                }))
                .addDelegate(new ProgressDelegate(context, () -> {
                    // A tap on the footer is forwarded only when the last row really is a progress
                    // item.
                    if(isPorgressBottom())
                        callback.clickRefreshBottom();
                }));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // request the next page once the item ten from the end is bound
        if(position == items.size() - 10){
            Log.d("TAG", "Adapter Load Bottom");
            callback.loadBottom();
        }
    }

    @Override
    public long getItemId(int position) {
        // Delegates the id to the ListItem at that position.
        return items.get(position).getItemId();
    }

    private boolean isPorgressBottom(){
        // True only when the list is non-empty and its last element is a ProgressItem.
        return !items.isEmpty() && items.get(items.size()-1) instanceof ListItem.ProgressItem;
    }

    public void setData(List<ListItem> items){
        // Replaces the rows but keeps a footer if one existed. The re-added footer is
        // ProgressItem(true), so a footer that was showing an error comes back in its loading
        // state.
        boolean isProgressBottom = isPorgressBottom();

        this.items.clear();
        this.items.addAll(items);

        if(isProgressBottom)
            this.items.add(new ListItem.ProgressItem(true));

        notifyDataSetChanged();
    }

    /**
     * Adds a footer when one is needed and absent, removes it when it is not needed, and updates
     * it in place when it is needed and already present. When it is not needed and absent, nothing
     * happens. The error flag sets ProgressItem.isProgress to the opposite value.
     */
    public void showBottomProgress(boolean show, boolean error){
        boolean isProgressBottom = isPorgressBottom();

        if(show && !isProgressBottom){
            items.add(new ListItem.ProgressItem(!error));
            notifyItemInserted(items.size()-1);
        }else if(!show && isProgressBottom){
            items.remove(items.size()-1);
            // After the removal, size equals the old last index. For example, 5 rows including the
            // footer remove index 4 and report removal at 4.
            notifyItemRemoved(items.size());
        }else if(show && isProgressBottom){
            ((ListItem.ProgressItem)items.get(items.size()-1)).isProgress = !error;
            notifyItemChanged(items.size()-1);
        }
    }
}
