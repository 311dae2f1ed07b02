package event

/**
 * Posted on EventBus by receiver.SMSRetriever for each OTP found in a retrieved SMS; the sign-in
 * and registration screens fill their OTP field from it.
 */
class OtpEvent(val otp: String)
