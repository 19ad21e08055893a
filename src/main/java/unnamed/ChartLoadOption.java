package unnamed;

/**
 * How a chart is loaded: DEFAULT reads it from the charts host.
 */
public enum ChartLoadOption {
    DEFAULT
}
