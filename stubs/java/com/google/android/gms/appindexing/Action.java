/*
 * Stand-in for Google App Indexing's Action (com.google.android.gms.appindexing): what the user
 * did with a Thing, as reported to AppIndex.AppIndexApi.
 */
package com.google.android.gms.appindexing;

/**
 * Keeps the type, Thing and status set on Builder in private fields; this stub exposes no way to
 * read them back.
 */
public class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    public static class Builder {

        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        public Action build() {
            return new Action(type, object, actionStatus);
        }
    }

    private final String type;
    private final Thing object;
    private final String actionStatus;

    private Action(String type, Thing object, String actionStatus) {
        this.type = type;
        this.object = object;
        this.actionStatus = actionStatus;
    }
}
