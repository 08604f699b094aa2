/*
 * A members-screen list adapter that takes its paging callbacks and item handling from BaseAdapter
 * and renders rows through one UserDelegate.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.pelnorix.flexidrive.ui.misc.BaseAdapter;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.UserDelegate;

import java.util.ArrayList;
import java.util.List;

public class MembersAdapter extends BaseAdapter {

    public MembersAdapter(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    protected List<? extends AdapterDelegate<List<ListItem>>> delegates(Context context) {
        ArrayList<AdapterDelegate<List<ListItem>>> delegates = new ArrayList<>(1);
        delegates.add(new UserDelegate(context));
        return delegates;
    }

}
