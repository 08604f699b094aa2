/*
 * Pages a list of items in and out through a small state machine. Each public call is forwarded to
 * the current State object, which decides whether to act. Most actions swap currentState, update
 * the view controller and start a load from the repository. Loads run on the io scheduler and
 * deliver on the Android main thread. The reply goes back to a state handler that merges the page
 * into items, moves currentOffset and picks the next state. items holds one contiguous window of
 * results starting at currentOffset, which grows at the bottom or is prepended at the top. Every
 * new request cancels the previous one, and release() ends in a state whose handlers only log.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard.adapter;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Paginator <Item> {

    /**
     * Page size for every request except a short top page. It is also the threshold getStateData
     * uses to decide whether a page was the last one: fewer than 50 items means that end of the
     * list was reached.
     */
    private static final int LOADING_COUNT = 50;

    /**
     * Source of pages: load(count) fetches the first page for a full load or reload, and
     * load(count, offset) fetches a page starting at offset for scrolling in either direction.
     */
    public interface IPaginatorRepository<Item> {
        Observable<PaginatorData<Item>> load(int count, int offset);
        Observable<PaginatorData<Item>> load(int count);
    }

    /**
     * One page of results. Only offset() and list() are read here, and offset() is taken as the
     * position of the page's first item.
     */
    public interface PaginatorData<Item> {
        int count();
        int offset();
        List<Item> list();
    }

    /**
     * Receiver of all UI changes. Because loads observe on the Android main thread, changes
     * triggered by a finished load or an error reach it on that thread.
     */
    public interface ViewController<Item> {
        void showEmptyView(boolean show);
        void showEmptyError(boolean show, String error);
        void showEmptyProgress(boolean show);
        void showErrorMessage(String message);
        void showRefreshProgress(boolean show);
        void showData(boolean show, List<Item> data);
        void showFirstData(boolean show, List<Item> data);
        void showTopProgress(boolean show);
        void showTopLoadingError(boolean show, String error);
        void showBottomLoadingError(boolean show, String error);
        void showTopData(boolean show, List<Item> data);
        void showBottomProgress(boolean show);
    }

    private ViewController<Item> viewController;
    /**
     * Starts in EMPTY, which reacts only to refresh() and release(), so nothing is fetched until
     * refresh() is first called.
     */
    private State currentState = new EMPTY();
    /**
     * Position of items.get(0) in the full result list. It is set from the first page's offset and
     * lowered as pages are prepended at the top.
     */
    private int currentOffset;
    /**
     * The loaded window in display order. The view controller is given this same list object
     * rather than a copy, and the list is cleared and refilled in place.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * The single request in flight; unsubscribe() cancels it before each new load and on release.
     */
    private Subscription subscription;
    private IPaginatorRepository<Item> requestFactory;

    public Paginator(IPaginatorRepository<Item> requestFactory,
                     ViewController<Item> viewController) {
        this.requestFactory = requestFactory;
        this.viewController = viewController;
    }

    public void refresh() {
        currentState.refresh();
    }

    public void release() {
        currentState.release();
    }

    public void loadMoreTop() {
        currentState.loadTopData();
    }

    public void loadMoreBottom() {
        currentState.loadBottomData();
    }

    public void refreshLoadingTop() {
        currentState.refreshLoadingTop();
    }

    public void refreshLoadingBottom() {
        currentState.refreshLoadingBottom();
    }

    /**
     * Cancels any running request and fetches the first page. currentState::firstData binds its
     * receiver when subscribe is evaluated, so callers must switch currentState to the progress
     * state before calling this. The reply then goes to that state even if currentState changes
     * later, while errors go through onError to whatever state is current.
     */
    private void loadData() {
        unsubscribe();
        subscription = requestFactory.load(LOADING_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentState::firstData, this::onError);
    }

    private void loadMore(int offset) {
        loadMore(LOADING_COUNT, offset);
    }

    /**
     * Same binding rule as loadData: the reply goes to newData of the state that is current at the
     * call. That is why loadBottomData and loadTopData set BOTTOM_PROGRESS or TOP_PROGRESS first.
     */
    private void loadMore(int count, int offset){
        Log.d("TAG", "current offset: " + currentOffset + " offset: " +
                offset);
        unsubscribe();
        subscription = requestFactory.load(count, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentState::newData,this::onError);
    }

    /**
     * Chooses the state after a page arrives, based on whether the window starts at the top
     * (currentOffset 0) and whether the page was short. With a page size of 50: offset 0 and 30
     * items gives ALL_DATA, so both ends are reached. Offset 0 and 50 items gives ALL_DATA_TOP,
     * where only bottom loading is allowed. Offset 100 and 20 items gives ALL_DATA_BOTTOM, where
     * only top loading is allowed. Offset 100 and 50 items gives DATA.
     */
    private State getStateData(PaginatorData<Item> data) {
        State newState;

        if(currentOffset == 0 && data.list().size() < LOADING_COUNT) {
            newState = new ALL_DATA();
        } else if(currentOffset == 0 && data.list().size() >= LOADING_COUNT) {
            newState = new ALL_DATA_TOP();
        } else if (currentOffset > 0 && data.list().size() < LOADING_COUNT){
            newState = new ALL_DATA_BOTTOM();
        } else {
            newState = new DATA();
        }

        return newState;
    }

    /**
     * Errors go to the state that is current when the error arrives, unlike replies, which go to
     * the state bound at subscribe time.
     */
    private void onError(Throwable throwable) {
        currentState.fail(throwable.getMessage());
    }

    /**
     * Base state in which every handler only logs, and loadTopData does nothing, so a subclass
     * accepts an event only by overriding it. release() is the one shared action: any state other
     * than RELEASED switches to RELEASED and cancels the request.
     */
    private class State {
        void refresh() {
            Log.d("TAG", new Object(){}.getClass().getSimpleName()+"." + new Object(){}.getClass().getEnclosingMethod().getName());
        };

        void loadBottomData() {
            Log.d("TAG", new Object(){}.getClass().getSimpleName()+"." + new Object(){}.getClass().getEnclosingMethod().getName());
        };

        void loadTopData() {};

        void release() {
            Log.d("TAG", new Object(){}.getClass().getSimpleName()+"." + new Object(){}.getClass().getEnclosingMethod().getName());
            currentState = new RELEASED();
            unsubscribe();
        };

        void firstData(PaginatorData<Item> data) {
            Log.d("TAG", new Object(){}.getClass().getSimpleName()+"." + new Object(){}.getClass().getEnclosingMethod().getName());
        };

        void newData(PaginatorData<Item> data) {
            Log.d("TAG", new Object(){}.getClass().getSimpleName()+"." + new Object(){}.getClass().getEnclosingMethod().getName());

        };

        void refreshLoadingTop() {
            Log.d("TAG", new Object(){}.getClass().getSimpleName()+"." + new Object(){}.getClass().getEnclosingMethod().getName());
        };

        void refreshLoadingBottom() {
            Log.d("TAG", new Object(){}.getClass().getSimpleName()+"." + new Object(){}.getClass().getEnclosingMethod().getName());
        };

        void fail(String error) {
            Log.d("TAG", new Object(){}.getClass().getSimpleName()+"." + new Object(){}.getClass().getEnclosingMethod().getName() + " error: " + error);
        }
    }

    // при пустых данных
    private class EMPTY extends State{
        @Override
        void refresh() {
            super.refresh();
            // Switching state before loadData makes the first page go to EMPTY_PROGRESS.firstData.
            currentState = new EMPTY_PROGRESS();
            viewController.showEmptyProgress(true);
            loadData();
        }
    }

    // состояние после освобождения
    private class RELEASED extends State {
        @Override
        void release() {
        }
    }

    // обычное состояние
    private class DATA extends State {
        /**
         * A failed load in DATA keeps items and the current list and only shows the message.
         */
        @Override
        void fail(String error) {
            super.fail(error);
            viewController.showErrorMessage(error);
        }

        @Override
        void refresh() {
            super.refresh();
            currentState = new REFRESH();
            viewController.showRefreshProgress(true);
            loadData();
        }

        /**
         * DATA allows loading in both directions, since neither end of the list has been reached.
         */
        @Override
        void loadTopData() {
            Paginator.this.loadTopData();
            Log.d("TAG", new Object(){}.getClass().getName()+"." + new Object(){}.getClass().getEnclosingMethod().getName());

        }

        @Override
        void loadBottomData() {
            Paginator.this.loadBottomData();
        }
    }

    // обычное и полное состояние
    private class ALL_DATA extends State {

        /**
         * The only event ALL_DATA handles besides release, since both ends are already loaded.
         */
        @Override
        void refresh() {
            currentState = new REFRESH();
            viewController.showRefreshProgress(true);
            loadData();
        }
    }

    // пустое состояние
    private class EMPTY_DATA extends State{
        @Override
        void refresh() {
            super.refresh();
            currentState = new EMPTY_PROGRESS();
            viewController.showEmptyView(false);
            viewController.showEmptyProgress(true);
            loadData();
        }
    }

    // пустое состояние с ошибкой загрузки
    private class EMPTY_ERROR extends State{
        @Override
        void refresh() {
            super.refresh();
            currentState = new EMPTY_PROGRESS();
            viewController.showEmptyError(false, null);
            viewController.showEmptyProgress(true);
            loadData();
        }
    }

    // обновление
    private class REFRESH extends State {
        /**
         * Replaces the whole window with the new first page instead of appending to it. An empty
         * page clears items and the shown list, then moves to EMPTY_DATA.
         */
        @Override
        void firstData(PaginatorData<Item> data) {
            super.newData(data);

            if(!data.list().isEmpty()) {
                items.clear();
                items.addAll(data.list());
                currentOffset = data.offset();
                // getStateData reads currentOffset, so currentOffset must be updated first.
                currentState = getStateData(data);

                viewController.showRefreshProgress(false);
                viewController.showFirstData(true, items);

            } else {
                currentState = new EMPTY_DATA();
                items.clear();
                viewController.showData(false, Collections.emptyList());
                viewController.showRefreshProgress(false);
                viewController.showEmptyView(true);
            }
        }

        /**
         * A failed refresh keeps the old items and returns to DATA, which allows loading in both
         * directions.
         */
        @Override
        void fail(String error) {
            super.fail(error);
            currentState = new DATA();
            viewController.showRefreshProgress(false);
            viewController.showErrorMessage(error);
        }
    }

    // прогресс в пустом состоянии
    private class EMPTY_PROGRESS extends State{
        /**
         * Works like REFRESH but starts from the empty screen: it hides the empty progress instead
         * of the refresh progress, and on an empty page it leaves items untouched.
         */
        @Override
        void firstData(PaginatorData<Item> data) {
            super.newData(data);

            if(!data.list().isEmpty()) {
                items.clear();
                items.addAll(data.list());
                currentOffset = data.offset();
                Log.d("TAG", "Current state: "+ currentState.getClass().getCanonicalName());

                currentState = getStateData(data);
                Log.d("TAG", "New state: "+ currentState.getClass().getCanonicalName());

                viewController.showEmptyProgress(false);
                viewController.showFirstData(true, items);
            } else {
                currentState = new EMPTY_DATA();
                viewController.showEmptyProgress(false);
                viewController.showEmptyView(true);
            }

        }

        /**
         * Moves to EMPTY_ERROR, whose refresh() hides this error and retries the first page.
         */
        @Override
        void fail(String error) {
            super.fail(error);
            currentState = new EMPTY_ERROR();
            viewController.showEmptyProgress(false);
            viewController.showEmptyError(true, error);
        }
    }

    // состояние - подгрузка данных внизу
    private class BOTTOM_PROGRESS extends State{
        /**
         * Appends the page without changing currentOffset, because the window still starts at the
         * same item. For example, offset 0 followed by a 20-item bottom page gives ALL_DATA.
         */
        @Override
        void newData(PaginatorData<Item> data) {
            currentState = getStateData(data);
            items.addAll(data.list());
            viewController.showData(true, items);
            viewController.showBottomProgress(false);
        }

        /**
         * A refresh during a bottom load hides the bottom spinner, and loadData then cancels the
         * bottom request.
         */
        @Override
        void refresh() {
            currentState = new REFRESH();
            viewController.showBottomProgress(false);
            viewController.showRefreshProgress(true);
            loadData();
        }

        /**
         * Moves to ERROR_LOADING_BOTTOM, where refreshLoadingBottom() retries from the current end
         * of items.
         */
        @Override
        void fail(String error) {
            currentState = new ERROR_LOADING_BOTTOM();
            viewController.showBottomLoadingError(true, error);
        }
    }

    // состояние - подгрузка данных вверху
    private class TOP_PROGRESS extends State{

        @Override
        void newData(PaginatorData<Item> data) {
            // Keeps the smaller of the two offsets, so a page starting above the window moves
            // currentOffset to it. For example, a window at 120 asks for 50 items from 70, and the
            // reply offset 70 becomes the new currentOffset.
            currentOffset = data.offset() < currentOffset ? data.offset() : currentOffset;

            if(!data.list().isEmpty()) {
                // Reaching offset 0 means nothing is left above, so only bottom loading stays
                // allowed.
                currentState = currentOffset == 0 ? new ALL_DATA_TOP() : new DATA();

                // The old items are copied before clearing so the new page can be placed first.
                ArrayList<Item> temp = new ArrayList<>(items);
                items.clear();
                items.addAll(data.list());
                items.addAll(temp);

                viewController.showTopData(true, items);

            } else {
                // An empty page also marks the top as reached, without touching items.
                currentState = new ALL_DATA_TOP();
            }

            viewController.showTopProgress(false);
        }

        @Override
        void refresh() {
            currentState = new REFRESH();
            viewController.showTopProgress(false);
            viewController.showRefreshProgress(true);
            loadData();
        }

        /**
         * Moves to ERROR_LOADING_TOP, where refreshLoadingTop() repeats the top request.
         */
        @Override
        void fail(String error) {
            currentState = new ERROR_LOADING_TOP();
            viewController.showTopLoadingError(true, error);
            Log.d("TAG", new Object(){}.getClass().getName()+"." + new Object(){}.getClass().getEnclosingMethod().getName());
        }
    }

    // состояние - полная загрузка
    private class ALL_DATA_BOTTOM extends State{
        @Override
        void refresh() {
            currentState = new REFRESH();
            viewController.showRefreshProgress(true);
            loadData();
        }

        /**
         * With the bottom reached, only loading above the window is accepted.
         */
        @Override
        void loadTopData() {
            super.loadTopData();
            Paginator.this.loadTopData();
        }
    }

    // состояние - полная загрузка
    private class ALL_DATA_TOP extends State{
        @Override
        void refresh() {
            currentState = new REFRESH();
            viewController.showRefreshProgress(true);
            loadData();
        }

        /**
         * With the top reached, only loading below the window is accepted.
         */
        @Override
        void loadBottomData() {
            super.loadBottomData();
            Paginator.this.loadBottomData();
        }
    }

    // состояние - ошибка подгрузки внизу
    private class ERROR_LOADING_BOTTOM extends State{
        @Override
        void refresh() {
            currentState = new REFRESH();
            viewController.showBottomProgress(false);
            viewController.showRefreshProgress(true);
            loadData();
        }

        /**
         * The retry recomputes the offset from the unchanged items and currentOffset, so it asks
         * again for the page that failed.
         */
        @Override
        void refreshLoadingBottom() {
            super.refreshLoadingBottom();
            Paginator.this.loadBottomData();
        }

        /**
         * Loading at the top is still allowed after a bottom error.
         */
        @Override
        void loadTopData() {
            super.loadTopData();
            Paginator.this.loadTopData();
        }
    }

    // состояние - ошибка подгрузки вверху
    private class ERROR_LOADING_TOP extends State{
        @Override
        void refresh() {
            currentState = new REFRESH();
            viewController.showRefreshProgress(true);
            loadData();
        }

        /**
         * Neither items nor currentOffset changed after the failure, so the same top page is
         * requested again.
         */
        @Override
        void refreshLoadingTop() {
            Paginator.this.loadTopData();
        }

        @Override
        void loadBottomData() {
            super.loadBottomData();
            Paginator.this.loadBottomData();
        }
    }

    /**
     * Enters BOTTOM_PROGRESS before loadMore so that the reply is delivered to
     * BOTTOM_PROGRESS.newData.
     */
    private void loadBottomData() {
        currentState = new BOTTOM_PROGRESS();
        viewController.showBottomProgress(true);

        // The next page starts at currentOffset + items.size(). For example, 0 + 50 gives 50,
        // and 100 + 50 gives 150.
        int newOffset = currentOffset + items.size();
        loadMore(newOffset);
    }

    /**
     * Requests the page just above the window. If fewer than 50 items lie above, it asks for
     * exactly those from offset 0. For example, currentOffset 30 gives count 30 at offset 0, and
     * currentOffset 120 gives count 50 at offset 70.
     */
    private void loadTopData() {
        currentState = new TOP_PROGRESS();
        viewController.showTopProgress(true);

        int count;
        int offset;

        if (currentOffset < LOADING_COUNT) {
            count = currentOffset;
            offset = 0;
        } else {
            count = LOADING_COUNT;
            offset = currentOffset - LOADING_COUNT;
        }

        loadMore(count, offset);
    }

    /**
     * Does nothing before the first load, when subscription is still null.
     */
    private void unsubscribe() {
        if(subscription != null) {
            subscription.unsubscribe();
        }
    }
}
