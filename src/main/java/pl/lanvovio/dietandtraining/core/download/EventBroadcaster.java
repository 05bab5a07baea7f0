package pl.lanvovio.dietandtraining.core.download;

/**
 * All events go to the one subject created in the constructor.
 */
public class EventBroadcaster {

    private m.a.c0.a<Event> subject;

    public EventBroadcaster() {
        subject = m.a.c0.a.T();
    }

    public void publish(Event event) {
        subject.d(event);
    }

    public static class Event {
        public Event(String key, float progress, boolean completed, boolean downloader) {

        }

        /**
         * A finished download: progress 100, completed, downloader flag set.
         */
        public static Event createFull(String key) {
            return new Event(key, 100f, true, true);
        }

        /**
         * Completed with progress 0 and the downloader flag clear.
         */
        public static Event createEmpty(String key, float progress) {
            return new Event(key, 0f, true, false);
        }

        /**
         * Not completed; progress is passed through unchanged.
         */
        public static Event createPartial(String key, float progress) {
            return new Event(key, progress, false, false);
        }
    }
}
