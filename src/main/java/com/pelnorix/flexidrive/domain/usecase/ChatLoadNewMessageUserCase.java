/*
 * Loads up to a maximum number of chat messages after a given id, marks the unacknowledged ones as
 * read, and converts the list to UI ChatMessage objects. The id and the count come from the
 * chained setters and are read when the observable is built. Marking messages as read is best
 * effort: if it fails, the loaded list is still passed on to the mapper.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.data.api.models.ChatMessageEntity;
import com.pelnorix.flexidrive.data.api.models.mapper.ChatMessageMapper;
import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.domain.usecase.core.LoadUseCase;
import com.pelnorix.flexidrive.ui.models.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ChatLoadNewMessageUserCase extends LoadUseCase<List<ChatMessage>> {

    private final ChatMessageMapper mapper;
    private ChatDP chatDP;
    /**
     * Stays 0 until setLastId is called, and the same holds for itemCount with setMaxCount.
     */
    private long id;
    private int itemCount;

    @Inject
    public ChatLoadNewMessageUserCase(SchedulersProvider provider, ChatMessageMapper mapper, ChatDP chatDP) {
        super(provider);
        this.mapper = mapper;
        this.chatDP = chatDP;
    }

    @Override
    protected Observable<List<ChatMessage>> buildUseCaseObservable() {
        return chatDP.loadMessagesAfter(id, itemCount)
                .flatMap(list -> {
                    // Collects the post ids of unacknowledged entities only. For example, if three
                    // entities arrive and only the second is acknowledged, the ids of the first
                    // and third are sent. setAsRead is still called when the list is empty.
                    List<Long> ids = new ArrayList<>(list.size());
                    for (ChatMessageEntity entity : list) {
                        if (!entity.isAcknowledged()) {
                            ids.add(entity.getPostId());
                        }
                    }
                    // Each item that setAsRead emits is replaced by the loaded list, and an error
                    // from setAsRead is also replaced by that list, so a failed read mark does not
                    // lose the messages.
                    return chatDP.setAsRead(ids)
                            .map(v -> list)
                            .onErrorReturn(e -> list);
                })
                .map(mapper::convert);
    }

    public ChatLoadNewMessageUserCase setLastId(long id) {
        this.id = id;
        return this;
    }

    public ChatLoadNewMessageUserCase setMaxCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }
}
