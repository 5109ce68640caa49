/*
 * Holds the ad switches (enabled, debug, cache, log, preload, report) and a retry count, either as
 * a default-constructed object with public fields or built through the nested Builder, whose
 * build() copies all seven Builder fields into a new AdConfig. The Builder's defaults match the
 * class's own, so a Builder with no setters called yields the same values as new AdConfig():
 * enabled, cache, preload and report on, debug and logging off, maxRetry 1.
 */
package app.ad.config;

public class AdConfig {
    public boolean debugMode = false;
    public boolean enabled = true;
    public boolean cacheEnabled = true;
    public boolean logEnabled = false;
    public boolean preloadEnabled = true;
    public boolean reportEnabled = true;
    /**
     * There is no range check: setMaxRetry stores any int unchanged, zero and negatives included.
     */
    public int maxRetry = 1;

    public AdConfig() {}

    /**
     * Copies the Builder's fields once, so later changes to the Builder do not reach an AdConfig
     * already built from it.
     */
    public AdConfig(Builder builder) {
        this.enabled = builder.enabled;
        this.debugMode = builder.debugMode;
        this.maxRetry = builder.maxRetry;
        this.cacheEnabled = builder.cacheEnabled;
        this.logEnabled = builder.logEnabled;
        this.preloadEnabled = builder.preloadEnabled;
        this.reportEnabled = builder.reportEnabled;
    }

    public static class Builder {
        public boolean debugMode = false;
        public boolean enabled = true;
        public boolean cacheEnabled = true;
        public boolean logEnabled = false;
        public boolean preloadEnabled = true;
        public boolean reportEnabled = true;
        public int maxRetry = 1;

        /**
         * Each setter returns the same Builder, so calls can be chained before build().
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setPreloadEnabled(boolean preloadEnabled) {
            this.preloadEnabled = preloadEnabled;
            return this;
        }

        public Builder setReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
            return this;
        }

        public Builder setMaxRetry(int maxRetry) {
            this.maxRetry = maxRetry;
            return this;
        }

        /**
         * Each call makes a new AdConfig, so one Builder can produce several instances with the
         * same values.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public boolean getLogEnabled() {
        return logEnabled;
    }

    public boolean getPreloadEnabled() {
        return preloadEnabled;
    }

    public boolean getReportEnabled() {
        return reportEnabled;
    }

    public int getMaxRetry() {
        return maxRetry;
    }
}
