package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands for JobService of Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served;
 * its driver is Google Play services). A job is run by starting the service with an intent made by
 * jobIntent (the dispatcher's part): the service calls onStartJob with the job's tag and extras;
 * a job that returns true keeps running until jobFinished. When every started job has finished the
 * service stops itself; a job still running when the service is destroyed gets onStopJob.
 */
public abstract class JobService extends Service {
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";
    static final String EXTRA_EXTRAS = "com.firebase.jobdispatcher.EXTRAS";

    private final Map<String, JobParameters> running = new LinkedHashMap<>();
    private int lastStartId;

    /** Runs the job on the main thread; true when it goes on in the background until jobFinished. */
    public abstract boolean onStartJob(JobParameters job);

    /** The job is stopped before it finished; true to have it retried. */
    public abstract boolean onStopJob(JobParameters job);

    /** The intent that, given to startService, runs the job with this tag on the service. */
    public static Intent jobIntent(Context context, Class<? extends JobService> service, String tag, Bundle extras) {
        return new Intent(context, service).putExtra(EXTRA_TAG, tag).putExtra(EXTRA_EXTRAS, extras == null ? new Bundle() : extras);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        String tag = intent == null ? null : intent.getStringExtra(EXTRA_TAG);
        if (tag == null) {
            stopWhenIdle();
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getBundleExtra(EXTRA_EXTRAS);
        JobParameters job = new Job(getClass().getName(), tag, extras == null ? new Bundle() : extras);
        synchronized (running) {
            running.put(tag, job);
        }
        if (!onStartJob(job)) jobFinished(job, false);
        return START_NOT_STICKY;
    }

    /** Ends the job; needsReschedule asks for it to be run again. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        synchronized (running) {
            if (running.remove(job.getTag()) == null) return;
        }
        if (needsReschedule) {
            startService(jobIntent(this, getClass(), job.getTag(), job.getExtras()));
        }
        stopWhenIdle();
    }

    @Override
    public void onDestroy() {
        JobParameters[] jobs;
        synchronized (running) {
            jobs = running.values().toArray(new JobParameters[0]);
            running.clear();
        }
        for (JobParameters job : jobs) onStopJob(job);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void stopWhenIdle() {
        synchronized (running) {
            if (running.isEmpty()) stopSelf(lastStartId);
        }
    }

    private static final class Job implements JobParameters {
        private final String service;
        private final String tag;
        private final Bundle extras;

        Job(String service, String tag, Bundle extras) {
            this.service = service;
            this.tag = tag;
            this.extras = extras;
        }

        @Override public String getService() { return service; }
        @Override public String getTag() { return tag; }
        @Override public Bundle getExtras() { return extras; }
    }
}
