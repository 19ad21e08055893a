package gb;

/** Options of a si.ReceiverManager registration; they name no change. */
public enum ReceiverFilters {
    DEFAULT
}
