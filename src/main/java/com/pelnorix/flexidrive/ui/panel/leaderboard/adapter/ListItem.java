/*
 * Defines the row models held by the leaderboard adapters; each wraps one model object and gives
 * an int id taken from it. Item classes offer static from helpers that wrap a list or a single
 * model. ProgressItem wraps nothing and carries only a flag. Extending Serializable makes item
 * lists eligible for Java serialization, which also needs the wrapped models to be serializable.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard.adapter;

import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.models.Friend;
import com.pelnorix.flexidrive.ui.models.Team;
import com.pelnorix.flexidrive.ui.models.User;
import com.pelnorix.flexidrive.ui.models.Wallet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface ListItem extends Serializable {

    /**
     * Returned by LeaderboardAdapter.getItemId; it is the wrapped model's place or id, so rows of
     * different types can share a value.
     */
    int getItemId();

    class UserItem implements ListItem {

        public User user;

        public UserItem(User user) {
            this.user = user;
        }

        public static List<UserItem> from(List<User> users) {
            // Presized to the input; an empty list gives an empty result.
            List<UserItem> items = new ArrayList<>(users.size());
            for(User user : users) {
                items.add(new ListItem.UserItem(user));
            }
            return items;
        }

        @Override
        public int getItemId() {
            // Place is used as the id, so two users with the same place share one id.
            return user.place;
        }
    }

    class FriendItem implements ListItem {

        public Friend friend;

        public FriendItem(Friend friend) {
            this.friend = friend;
        }

        public static List<FriendItem> from(List<Friend> friends) {
            List<FriendItem> items = new ArrayList<>(friends.size());
            for(Friend friend : friends) {
                items.add(new ListItem.FriendItem(friend));
            }
            return items;
        }

        @Override
        public int getItemId() {
            return friend.place;
        }
    }

    class ChallengeItem implements ListItem {

        public final Challenge challenge;

        public ChallengeItem(Challenge challenge) {
            this.challenge = challenge;
        }

        @Override
        public int getItemId() {
            return challenge.id;
        }

        public static List<ChallengeItem> from(List<Challenge> challenges) {
            List<ChallengeItem> items = new ArrayList<>(challenges.size());
            for(Challenge challenge : challenges) {
                items.add(new ChallengeItem(challenge));
            }
            return items;
        }
    }

    class ProgressItem implements ListItem {

        /**
         * LeaderboardAdapter passes !isError here, so false marks a row that was shown for an
         * error.
         */
        public boolean isProgress = true;
        private int itemId;

        public ProgressItem(boolean isProgress) {
            this.isProgress = isProgress;
            // Math.random() lies in [0,1), so the product does too, and the int cast truncates it
            // to 0 for every ProgressItem.
            this.itemId = (int) (Math.random() * Math.random());
        }

        @Override
        public int getItemId() {
            return itemId;
        }
    }

    class TeamItem implements ListItem {

        public final Team team;

        public TeamItem(Team team) {
            this.team = team;
        }

        @Override
        public int getItemId() {
            return team.id;
        }

        /**
         * Wraps a single Team, unlike the list-taking helpers above.
         */
        public static TeamItem from(Team team) {
            return new ListItem.TeamItem(team);
        }
    }

    class WalletItem implements ListItem {

        public final Wallet wallet;

        public WalletItem(Wallet wallet){
            this.wallet = wallet;
        }

        @Override
        public int getItemId() {
            return wallet.id;
        }

        public static WalletItem from(Wallet wallet) {
            return new WalletItem(wallet);
        }
    }

    class HistoryItem implements ListItem {

        public final Wallet wallet;

        public HistoryItem(Wallet wallet){
            this.wallet = wallet;
        }

        @Override
        public int getItemId() {
            // Uses wallet.id as WalletItem does, so both item types for one wallet have equal ids.
            return wallet.id;
        }

        public static WalletItem from(Wallet wallet) {
            return new ListItem.WalletItem(wallet);
        }
    }


}
