/*
 * Defines the states the check-out screen can render: loading, a failure carrying its Throwable, a
 * command fetched locally, and a completed send. Each state is a final nested class that
 * implements this interface, so renderState can tell them apart with instanceof checks.
 */
package br.com.brivomex.android.checkin.view;

import br.com.brivomex.android.model.CheckinOutCommand;

import lombok.Getter;

import okhttp3.ResponseBody;

public interface CheckinOutViewState {

    public final class LoadingStateOut implements CheckinOutViewState {

        /**
         * Overridden so that logged state transitions show which state was emitted, since the
         * class has no fields to print.
         */
        @Override
        public String toString() {
            return "LoadingStateOut{}";
        }
    }

    public final class ErrorStateOut implements CheckinOutViewState {

        /**
         * Lombok adds getError(), which is how the renderer reads the failure that caused this
         * state.
         */
        @Getter
        private final Throwable error;

        public ErrorStateOut(Throwable error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "ErrorStateOut{error=" + error + "}";
        }
    }

    public final class SuccessLocalFetch implements CheckinOutViewState {
        /**
         * Lombok adds getCommand(), which is the renderer's only access to this field.
         */
        @Getter
        private CheckinOutCommand command;

        @Override
        public String toString() {
            return "SuccessLocalFetch{command=" + command + "}";
        }
    }

    public final class SentSuccessfuly implements CheckinOutViewState{
        public SentSuccessfuly(ResponseBody responseBody){

        }
    }

}
