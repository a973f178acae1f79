/*
 * Error type naming a failing backend service; for example, CAR_QUERY describes itself as "backend
 * car query".
 */
package br.com.brivomex.android.trackers.events.error;

import br.com.brivomex.android.trackers.Service;

public class BackendErrorType implements ErrorType {

    private Service service;

    public BackendErrorType(Service service) {
        this.service = service;
    }

    @Override
    public String describe() {
        return "backend " + service.service;
    }
}
