/*
 * Stand-in for the EspTouch library's task type (no registry serves the library), with only the
 * members DeviceParingPresenter calls. EsptouchTask implements it over loopback UDP.
 */
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {

    void setPackageBroadcast(boolean broadcast);

    /** Blocks until that many devices answered, the timeout passed, or interrupt() was called. */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();
}
