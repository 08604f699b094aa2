/*
 * Holds the SDK tracking options (sensor mode, stop-tracking timeout, accuracy and auto-start),
 * with defaults drawn from the companion presets. The properties can only be changed through the
 * fluent setters, which change this instance and return it so calls can be chained, e.g.
 * Settings().accuracy(Settings.accuracyLow).autoStartOn(false).
 */
package com.pelnorix.v2.sdk

class Settings(isSensorFull: Boolean = false, stopTrackingTimeout: Int = stopTrackingTimeHigh, accuracy: Int = accuracyHigh, autoStartOn: Boolean = true) {

    var isSensorFull: Boolean = isSensorFull
        private set
    var stopTrackingTimeout: Int = stopTrackingTimeout
        private set
    var accuracy: Int = accuracy
        private set
    var isAutoStartOn: Boolean = autoStartOn
        private set

    fun accuracy(accuracy: Int): Settings {
        this.accuracy = accuracy
        return this;
    }
    fun isSensorFull(isSensorFull: Boolean): Settings {
        this.isSensorFull = isSensorFull
        return this;
    }

    fun stopTrackingTimeout(stopTrackingTimeout: Int): Settings {
        this.stopTrackingTimeout = stopTrackingTimeout
        return this;
    }

    fun autoStartOn(autoStartOn: Boolean): Settings {
        this.isAutoStartOn = autoStartOn
        return this;
    }

    /**
     * These are preset values for the options. The constructor defaults take accuracyHigh (100)
     * and stopTrackingTimeHigh (5). The high accuracy preset is the smallest number of its three,
     * while the high timeout preset is the largest of its three.
     */
    companion object {
        @JvmStatic
        val accuracyLow = 500
        @JvmStatic
        val accuracyNormal = 300
        @JvmStatic
        val accuracyHigh = 100
        @JvmStatic
        val stopTrackingTimeLow = 1
        @JvmStatic
        val stopTrackingTimeNormal = 3
        @JvmStatic
        val stopTrackingTimeHigh = 5
    }

    override fun toString(): String {
        return "Settings(accuracy=$accuracy, isSensorFull=$isSensorFull, stopTrackingTimeout=$stopTrackingTimeout, isAutoStartOn=$isAutoStartOn)"
    }
}
