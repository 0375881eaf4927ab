/*
 * Computes the mean, sample variance, standard deviation and median of an array that is kept by
 * reference. standardDeviation builds on variance, which builds on mean.
 */
package com.torlarex.unitconverter.maths.statistics;

import java.util.Arrays;

public class DescriptiveStatistics {
    double values[];
    int count;
    public DescriptiveStatistics(double[] input) {
        values = input;
        count = input.length;
    }
    double mean() {
        double sum = 0.0;
        for (double a : values)
            sum += a;
        return sum/count;
    }

    // Sample variance, divided by (count - 1)
    double variance(){
        double mean = mean();
        double temp = 0;
        double squaredDiff = 0;
        for(double a : values){
            temp = a-mean;
            squaredDiff += temp*temp;
        }

        // With one value this is 0/0 and gives NaN. For {1,2,3}: mean 2, squared differences
        // 1+0+1=2, so 2/2=1.
        return squaredDiff /(count-1);
    }
    double standardDeviation(){
        double num = variance();
        return Math.sqrt(num);
    }

    double median() {
        if (count == 0) {
            return Double.NaN;
        }
        // Sorting a clone leaves the caller's array in its order. {4,1,3,2} sorts to {1,2,3,4},
        // giving (2+3)/2=2.5.
        double[] sorted = values.clone();
        Arrays.sort(sorted);
        int middle = count / 2;
        if (count % 2 == 0) {
            return (sorted[middle - 1] + sorted[middle]) / 2;
        }
        return sorted[middle];
    }
}
