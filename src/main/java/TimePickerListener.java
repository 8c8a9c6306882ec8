/**
 * Callback a TimePicker invokes, passing itself, whenever its time changes.
 */
public interface TimePickerListener {
    void TimeChanged(TimePicker cw);
}
