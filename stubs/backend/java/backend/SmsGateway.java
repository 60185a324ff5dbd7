package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SMS gateway through which the backend sends its OTPs: each message is printed on
 * the backend's console instead, and the last OTP sent to each number is kept so that a tester (by
 * hand, or the test fixture through POST /admin/otp) can read it.
 */
final class SmsGateway {

    private final Map<String, String> lastOtp = new HashMap<>();

    void sendOtp(String number, String otp) {
        lastOtp.put(number, otp);
        System.out.println("SMS to " + number + ": your OTP is " + otp);
    }

    String lastOtp(String number) {
        return lastOtp.get(number);
    }
}
