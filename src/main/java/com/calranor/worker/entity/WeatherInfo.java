/*
 * Models a forecast as a list of days. Each day holds a date, a temperature range and a condition,
 * all kept as strings. The underscored names are part of the property names, so a mapper that
 * matches by property name fills them only from keys spelled the same way.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city's forecast (/weather/forecast.json).
 */
public class WeatherInfo implements Serializable {

    private List<DailyForecastEntity> daily_forecast;

    public void setDaily_forecast(List<DailyForecastEntity> daily_forecast) {
        this.daily_forecast = daily_forecast;
    }

    public List<DailyForecastEntity> getDaily_forecast() {
        return daily_forecast;
    }

    /**
     * tmp and cond are object fields that stay null until set, so check them before reading min,
     * max or txt_d.
     */
    public static class DailyForecastEntity {

        private String date;
        private TmpEntity tmp;
        private CondEntity cond;

        public void setDate(String date) {
            this.date = date;
        }

        public void setTmp(TmpEntity tmp) {
            this.tmp = tmp;
        }

        public void setCond(CondEntity cond) {
            this.cond = cond;
        }

        public String getDate() {
            return date;
        }

        public TmpEntity getTmp() {
            return tmp;
        }

        public CondEntity getCond() {
            return cond;
        }
    }

    public static class TmpEntity {

        /**
         * Temperatures are text, for example "12" and "25". Parse them before doing arithmetic or
         * comparisons, because a string comparison puts "9" after "25".
         */
        private String min;
        private String max;

        public void setMin(String min) {
            this.min = min;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }

    public static class CondEntity {

        private String txt_d;
        private String code_d;

        public void setTxt_d(String txt_d) {
            this.txt_d = txt_d;
        }

        public void setCode_d(String code_d) {
            this.code_d = code_d;
        }

        public String getTxt_d() {
            return txt_d;
        }

        public String getCode_d() {
            return code_d;
        }
    }
}
