/*
 * The two outcomes of a feedback submission, which SubmitFeedbackTask compares by identity.
 */
package unnamed;

public enum SubmitResult
{
    Success,
    Fail
}
