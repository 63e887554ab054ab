package org.fs.mvvm.common

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import org.fs.mvvm.model.EventType

/**
 * App-wide event bus. Events reach the consumers on the sender's thread, and only consumers added
 * before the send.
 */
class BusManager private constructor() {

    companion object {

        /**
         * Serialized, because senders on different threads may post at the same time.
         */
        private val bus = PublishSubject.create<EventType>().toSerialized()

        @JvmStatic
        fun send(event: EventType) = bus.onNext(event)

        @JvmStatic
        fun add(consumer: Consumer<EventType>): Disposable = bus.subscribe(consumer)

        @JvmStatic
        fun remove(disposable: Disposable) = disposable.dispose()
    }
}
