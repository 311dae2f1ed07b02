package events

/** Asks the add-device stepper to show the step at this position. */
class StepAdvanceEvent(val position: Int)
