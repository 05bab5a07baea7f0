/*
 * Sends progress Event values through an RxJava PublishSubject, so each published event reaches
 * only the observers subscribed at that moment. An Event holds a key, a progress number, and
 * completed and downloader flags. Its factories build the full, empty and partial forms.
 */
package pl.lanvovio.dietandtraining.core.download;

import io.reactivex.subjects.PublishSubject;

public class EventBroadcaster {

    private PublishSubject<Event> subject;

    public EventBroadcaster() {
        subject = PublishSubject.create();
    }

    public void publish(Event event) {
        subject.onNext(event);
    }

    public static class Event {
        public final String key;
        public final float progress;
        public final boolean completed;
        public final boolean downloader;

        public Event(String key, float progress, boolean completed, boolean downloader) {
            this.key = key;
            this.progress = progress;
            this.completed = completed;
            this.downloader = downloader;
        }

        /**
         * The full form has progress 100 and both flags set.
         */
        public static Event createFull(String key) {
            return new Event(key, 100f, true, true);
        }

        public static Event createEmpty(String key, float progress) {
            return new Event(key, 0f, true, false);
        }

        /**
         * The partial form keeps the given progress and leaves both flags false.
         */
        public static Event createPartial(String key, float progress) {
            return new Event(key, progress, false, false);
        }
    }
}
