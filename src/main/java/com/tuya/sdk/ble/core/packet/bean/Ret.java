/*
 * Decodes one received Bluetooth response frame into header fields and a typed reply object. The
 * caller first fills `raw`, then calls `parse` with the session key and a hash code. `parse`
 * strips the leading flag byte, AES-decrypts the rest when the flag is nonzero, and splits the
 * plain bytes into sequence numbers, command code, length, payload and CRC. It checks the CRC and
 * hands the payload to `dataParse`. `dataParse` picks a `Reps` subclass by command code, stores it
 * in `reps` and lets it parse the payload.
 */
package com.tuya.sdk.ble.core.packet.bean;

import com.tuya.sdk.bluetooth.HexUtils;
import com.tuya.sdk.bluetooth.ByteUtils;
import com.tuya.sdk.bluetooth.CrcUtils;
import com.tuya.sdk.bluetooth.AesUtils;
import com.tuya.sdk.bluetooth.CmdUtils;
import com.tuya.smart.android.common.utils.L;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the decoded header of one frame plus its typed reply; fields stay public so callers read
 * them directly after `parse` returns.
 */
public class Ret {
    public static final String TAG = "Ret";
    public int version;
    public int code;
    public int sn_ack;
    public int sn;
    public int length;
    public byte[] data;
    public int flag;
    public byte[] iv;
    /**
     * Whole frame as received: byte 0 is the encryption flag; when encrypted, bytes 1 to 16 are
     * the IV and the remainder is ciphertext. It must be set before `parse` runs, since `parse`
     * reads it unchecked.
     */
    public byte[] raw;
    /**
     * Starts as a plain `Reps`; `dataParse` replaces it only when the code matches a case, so an
     * unknown code or an early failure leaves this default or a previous value in place.
     */
    public Reps reps = new Reps();
    /**
     * Kept so `dataParse` can pass it to the two reply types whose constructors take it together
     * with the code.
     */
    public int hashCode;

    /**
     * Any exception here, such as a frame too short for the header reads, is caught and printed.
     * Fields already assigned keep their new values, and later steps, including `dataParse`, are
     * skipped.
     */
    public void parse(byte[] sessionkey, int hashCode) {
        this.hashCode = hashCode;
        try {
            //判断包是否加密
            byte[] needParseData;
            this.flag = raw[0] & 0xff;
            // Flag 0 means plaintext, so everything after the flag byte is the body; any other
            // flag value is treated as encrypted.
            if (flag==0){
                needParseData = ByteUtils.subBytes(raw, 1, raw.length-1);
            }else {
                // The 16-byte IV sits right after the flag, matching the AES block size, so the
                // ciphertext starts at offset 17.
                this.iv = ByteUtils.subBytes(raw, 1, 16);
                needParseData = ByteUtils.subBytes(raw, 17, raw.length-17);
                needParseData = AesUtils.decrypt(sessionkey, iv, needParseData);
            }

            // Body layout after decryption is sn (4) + sn_ack (4) + code (2) + length (2) +
            // payload (length) + CRC (2), so even an empty payload needs 14 bytes. Each `wrap.get`
            // advances the buffer position, so the reads must stay in this order.
            ByteBuffer wrap = ByteBuffer.wrap(needParseData);
            byte[] sn = new byte[4];
            byte[] sn_ack = new byte[4];
            byte[] code = new byte[2];
            byte[] length_data = new byte[2];
            wrap.get(sn);
            wrap.get(sn_ack);
            wrap.get(code);
            wrap.get(length_data);
            this.sn = ByteUtils.bytesToInt(sn);
            this.sn_ack = ByteUtils.bytesToInt(sn_ack);
            this.code = ByteUtils.bytesToShort(code);
            // The payload size comes from the frame itself. If fewer bytes remain than it claims,
            // `wrap.get(data)` throws and the catch in `parse` ends the work before `data` or
            // `reps` change.
            int length = ByteUtils.bytesToShort(length_data);
            this.length = length;
            byte[] data = new byte[length];
            byte[] crc16 = new byte[2];
            wrap.get(data);
            // The CRC is the two bytes that directly follow the payload, not the last two bytes of
            // the buffer. Any trailing bytes, for instance from cipher padding, are ignored.
            wrap.get(crc16);

            //校验
            List<byte[]> sources = new ArrayList<>();
            sources.add(sn);
            sources.add(sn_ack);
            sources.add(code);
            sources.add(length_data);
            sources.add(data);
            byte[] bytes = ByteUtils.mergeBytes(sources);
            byte[] calcCrcBytes = CrcUtils.calcCrc(bytes);

            // The outcome is only logged: `data` is stored and `dataParse` runs whether or not the
            // CRCs agree, so callers cannot tell a mismatch from the returned object.
            if (Arrays.equals(crc16, calcCrcBytes)) {
                L.i(TAG, "parse: crc success");
            } else {
                L.e(TAG, "parse: crc fail    crc = " + HexUtils.toHex(calcCrcBytes) + ", receive crc = " + HexUtils.toHex(crc16));
            }
            this.data = data;

            //数据域解析
            dataParse();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on `code`. Each case stores the new reply in `reps` before calling `parseRep`, so
     * if `parseRep` throws, `reps` already holds the half-filled object and the exception reaches
     * the catch in `parse`.
     */
    private void dataParse() {
        switch (code) {
            case 1: {
                PairRep rep = new PairRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 5: {
                UnbindRep rep = new UnbindRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 6: {
                ResetRep rep = new ResetRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 20: {
                UnbindForceRep rep = new UnbindForceRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 21: {
                SecurityAuth1Rep rep = new SecurityAuth1Rep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 22: {
                SecurityAuth2Rep rep = new SecurityAuth2Rep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 23: {
                SecurityAuth3Rep rep = new SecurityAuth3Rep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 26: {
                WiFiDevInfoRep rep = new WiFiDevInfoRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 27: {
                SendDevActivateInfoRep rep = new SendDevActivateInfoRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 28: {
                // Codes 28 and 33 both use `SendWiFiInfoRep`, held through its `SimpleRep` type.
                SimpleRep rep = new SendWiFiInfoRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 34: {
                WiFiConfigResultRep rep = new WiFiConfigResultRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 35: {
                DataTransferRep rep = new DataTransferRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 0: {
                DeviceInfoRep rep = new DeviceInfoRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 2: {
                DpsSendRep rep = new DpsSendRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 39: {
                // Code 39 reuses `DpsSendRep` but passes 4 to its constructor, while code 2 uses
                // the no-argument constructor; the same split exists for 32769/32774
                // (`DpsReportRep`) and 32771/32775 (`TimeDpsReportRep`).
                DpsSendRep rep = new DpsSendRep(4);
                reps = rep;
                rep.parseRep(data);
                break;
            }
            // The codes from 32769 upward have the top bit of the 16-bit field set (32797 is
            // 0x801D). They can only match if the byte-to-code conversion yields an unsigned
            // value.
            case 32797: {
                LinkStatusRep rep = new LinkStatusRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 3: {
                DeviceStatusSendRep rep = new DeviceStatusSendRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }

            case 112: {
                FileTransferInfoRep rep = new FileTransferInfoRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 113: {
                FileTransferOffsetRep rep = new FileTransferOffsetRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 114:
            // Codes 114 and 115 share the same reply type and parsing.
            case 115: {
                FileTransferDataRep rep = new FileTransferDataRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 30: {
                DeviceNetStatusRep rep = new DeviceNetStatusRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32769: {
                DpsReportRep rep = new DpsReportRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32796: {
                // Unlike most types, this one is built with the hash code and the command code as
                // well as parsed from `data`.
                GetDevDataRep rep = new GetDevDataRep(hashCode, code);
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32785: {
                Time1ReqRep rep = new Time1ReqRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32786: {
                Time2ReqRep rep = new Time2ReqRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32787: {
                LocalTimeRep rep = new LocalTimeRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32788: {
                GetSummerTimeRep rep = new GetSummerTimeRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32789: {
                WeatherGetRep rep = new WeatherGetRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32791: {
                WeatherOfSpecifiedLocation rep = new WeatherOfSpecifiedLocation();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 12: {
                OTAStartRep rep = new OTAStartRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 13: {
                OTAFileRep rep = new OTAFileRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 14: {
                OTAOffsetRep rep = new OTAOffsetRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 15: {
                OTASendRep rep = new OTASendRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 16: {
                OTAResultRep rep = new OTAResultRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32793: {
                IOTDataGetRep rep = new IOTDataGetRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32794: {
                SendIOTDataRep rep = new SendIOTDataRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32795: {
                SendAppDataRep rep = new SendAppDataRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }

            case 48: {
                AudioControlCmd rep = new AudioControlCmd();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 49: {
                AudioData rep = new AudioData();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 50:
            // Codes 50 and 54 share `AudioResultRep`.
            case 54: {
                AudioResultRep rep = new AudioResultRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 51: {
                AudioAlarmClockRep rep = new AudioAlarmClockRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 52: {
                AudioTokenRequireRep rep = new AudioTokenRequireRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 53: {
                // Held through its `AbsSubcontractReps` base. The constructor gets the hash code
                // and the literal 53, which equals `code` in this branch.
                AbsSubcontractReps rep = new AudioTokenReportData(hashCode, 53);
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 55: {
                AudioCommonCommandRep rep = new AudioCommonCommandRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }

            case 32771: {
                TimeDpsReportRep rep = new TimeDpsReportRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32775: {
                TimeDpsReportRep rep = new TimeDpsReportRep(4);
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32772: {
                StatusDpsReportRep rep = new StatusDpsReportRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32773: {
                StatusTimeDpsReportRep rep = new StatusTimeDpsReportRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 32774: {
                DpsReportRep rep = new DpsReportRep(4);
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 7: {
                BigDataSummaryRep rep = new BigDataSummaryRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 8: {
                BulkDataSummaryRep rep = new BulkDataSummaryRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 9: {
                BulkDataRep rep = new BulkDataRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 10: {
                BigDataClearRep rep = new BigDataClearRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 11: {
                BigDataSyncRep rep = new BigDataSyncRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 96: {
                BondStateRep rep = new BondStateRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            case 64: {
                SimpleRep rep = new SimpleRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
            // `reps` becomes an empty `SimpleRep`, so the payload in `data` stays available only
            // through the `data` field.
            case 65:
                // no payload is parsed for this code
                reps = new SimpleRep();
                break;
            case 80: {
                ExpandDeviceInfoRep rep = new ExpandDeviceInfoRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }

            case 81: {
                SendExpandActivateInfoRep rep = new SendExpandActivateInfoRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }

            case 33: {
                SimpleRep rep = new SendWiFiInfoRep();
                reps = rep;
                rep.parseRep(data);
                break;
            }
        }
    }

    @Override
    public String toString() {
        // The command code is shown both as hex and as the name from `CmdUtils`, and `reps` is
        // printed via its own `toString`. A newline is inserted before the closing brace so a long
        // reply prints on its own line.
        return "Ret{" +
                "version=" + version +
                ", code=" + HexUtils.intToHex(code) +
                ", cmd=" + CmdUtils.getCmdName(code) +
                ", sn_ack=" + sn_ack +
                ", sn=" + sn +
                ", length=" + length +
                ", flag=" + flag +
                ", reps=" + reps + "\n" +
                '}';
    }
}
