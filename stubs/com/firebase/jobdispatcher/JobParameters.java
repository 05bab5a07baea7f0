package com.firebase.jobdispatcher;

import android.os.Bundle;

/** Part of the Firebase JobDispatcher stand-in (see JobService): the job a service is asked to run. */
public interface JobParameters {
    /** The class name of the JobService that runs the job. */
    String getService();

    /** The job's tag, unique for its service. */
    String getTag();

    Bundle getExtras();
}
