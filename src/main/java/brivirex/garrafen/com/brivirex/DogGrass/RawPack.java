/*
 * Builds, serializes and parses the framed packets sent over TCP. Each method asks LunchClient for
 * the protocol version on every call, so the version must not change between makePack and toByte
 * or between getRawPackLen and makePackFromNet. A v1 frame is header(1), length(2), sequence(2),
 * payload, crc(1); v2 widens the length to 3 bytes. getRawPackLen reads the payload length from a
 * partial buffer so the caller can wait for the rest, then makePackFromNet decodes the whole
 * frame. The crc is the XOR of the length, sequence and payload bytes, leaving out the header.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

import android.util.Log;

import brivirex.garrafen.com.brivirex.LunchClient;

import java.util.Arrays;

public class RawPack {
    final static String TAG  = "DogRawPack";

    /**
     * Frame bytes besides the payload, 6 for v1 and 7 for v2; it is static and toByte overwrites
     * it on each call.
     */
    public static int OTHER_LEN = 6;
    int header = DogGrassProtocol.ProtocolHeader;

    int cmdlen;
    int cmdSeq ;
    String cmdData;
    int crc;

    //return value little than 0 if error
    public static int getRawPackLen(byte[] raw, int len){
        int cmdLen, headerV, cmdSeq;
        //最少得收到头部信息才行
        if(len <= 7){
            return -1;
        }

        if("v2".equals(LunchClient.getInstance().getProtocolVersion())){
            Log.d(TAG, "getRawPackLen V2");
            headerV = raw[0] & 0xff;
            // 24-bit big-endian payload length taken from bytes 1 to 3.
            cmdLen = ((raw[1] & 0xff) << 16) | ((raw[2] & 0xff) << 8) | (raw[3] & 0xff);
            cmdSeq = ((raw[4] & 0xff) << 8) | (raw[5] & 0xff);
            if(headerV != DogGrassProtocol.ProtocolHeaderV2) { //错误.
                Log.d(TAG, " V2 header !=Protocol  header=" + headerV);
                return -1;
            }
        }else{
            Log.d(TAG, "getRawPackLen V1");
            headerV = raw[0] & 0xff;
            cmdLen = ((raw[1] & 0xff) << 8) | (raw[2] & 0xff);
            cmdSeq = ((raw[3] & 0xff) << 8) | (raw[4] & 0xff);
            Log.d(TAG, "getRawPackLen header="+headerV+" cmdlen="+cmdLen +"cmdSeq="+cmdSeq);
            if(headerV != DogGrassProtocol.ProtocolHeader) { //错误.
                Log.d(TAG, "V1 header !=Protocol  header=" + headerV);
                return -1;
            }
        }

        // Accepts sequences 1 to 15 only; makePackFromNet does not repeat this check.
        if(cmdSeq<1 || cmdSeq > 0xf){
            Log.d(TAG, "getRawPackLen cmdSeq <1 or cmdSeq > 0xf   cmdSeq=" + cmdSeq);
            return -1;//错误
        }

        Log.d(TAG, "cmdlen=" + cmdLen+",cmdSeq="+cmdSeq);

        return cmdLen;
    }

    public static RawPack makePackFromNet(byte[] rawdata, int len){
        //最少得收到头部信息才行
        if(len <= 7){
            return null;
        }

        RawPack pkg = new RawPack();
        int index = 0;
        pkg.header = rawdata[index]&0xff;
        index += 1;

        if("v2".equals(LunchClient.getInstance().getProtocolVersion())){
            if(pkg.header != DogGrassProtocol.ProtocolHeaderV2) { //错误.
                Log.d(TAG, "header !=");
                return null;
            }

            int cmdLen;
            int cmdSeq;

            cmdLen = ((rawdata[index] & 0xff)<<16) | ((rawdata[index+1] & 0xff)<<8) | (rawdata[index+2] & 0xff);
            index += 3;
            cmdSeq = ((rawdata[index] & 0xff)<<8) | (rawdata[index+1] & 0xff);
            index += 2;
            pkg.cmdlen = cmdLen;
            pkg.cmdSeq = cmdSeq;
        }else{
            if(pkg.header != DogGrassProtocol.ProtocolHeader) { //错误.
                Log.d(TAG, "header !=");
                return null;
            }

            int cmdLen;
            int cmdSeq;

            cmdLen = ((rawdata[index] & 0xff)<<8) | (rawdata[index+1] & 0xff);
            index += 2;
            cmdSeq = ((rawdata[index] & 0xff)<<8) | (rawdata[index+1] & 0xff);
            index += 2;

            pkg.cmdlen = cmdLen;
            pkg.cmdSeq = cmdSeq;
        }

        // The crc byte sits at index + cmdlen, so that position must be inside both len and the
        // array; e.g. v1 with cmdlen 10 puts the crc at 15 and needs len of at least 16.
        if(pkg.cmdlen < 0 || index + pkg.cmdlen >= len || index + pkg.cmdlen >= rawdata.length){
            Log.d(TAG, "cmdlen out of range, cmdlen=" + pkg.cmdlen + ", len=" + len);
            return null;
        }

        byte[] cmdBuffer = Arrays.copyOfRange(rawdata, index, index+pkg.cmdlen);
        // Decodes with the platform default charset.
        String cmd = new String(cmdBuffer);

        Utils.logdLarge(TAG, "cmdData="+cmd);
        pkg.cmdData = cmd;
        index += pkg.cmdlen;

        pkg.crc = rawdata[index] &0xff;

        Log.d(TAG, "raw[len-3] raw[len-2] raw[len-1]=" + rawdata[len-3]+" " +rawdata[len-2] +" "+ rawdata[len-1]);
        int calCRC = calCRC(pkg);
        // A crc mismatch is only logged; the packet is still returned.
        if(pkg.crc != calCRC){
            Utils.logdLarge(TAG, "crc !=, pkg="+pkg.toString()+", calCRC="+calCRC);
        }

        return pkg;
    }

    //cmdData用于组装要发送的信息
    public static RawPack makePack(int cmdSeq, String cmdData){
        RawPack pkg = new RawPack();
        if("v2".equals(LunchClient.getInstance().getProtocolVersion())){
            pkg.header = DogGrassProtocol.ProtocolHeaderV2;
        }else{
            pkg.header = DogGrassProtocol.ProtocolHeader;
        }
        pkg.cmdlen = cmdData.length();
        // The cast keeps the low 16 bits, e.g. 70000 becomes 4464; toByte writes the same two
        // bytes either way.
        pkg.cmdSeq = (short)cmdSeq;
        pkg.cmdData = cmdData;
        //计算crc
        pkg.crc = calCRC(pkg)&0xff;

        return pkg;
    }

    /**
     * XORs every length byte, both sequence bytes and every payload byte; e.g. v1 with cmdlen 2,
     * seq 1 and "AB" gives 0x02^0x01^0x41^0x42 = 0.
     */
    private static int calCRC(RawPack rawPack){
        byte[] dataBytes = rawPack.cmdData.getBytes();

        byte[] cmdByte ;
        int crc = 0;
        if("v2".equals(LunchClient.getInstance().getProtocolVersion())){
            cmdByte = new byte[]{(byte)((rawPack.cmdlen>>16)&0xff), (byte)((rawPack.cmdlen>>8)&0xff), (byte)(rawPack.cmdlen&0xff),
                    (byte)((rawPack.cmdSeq>>8)&0xff), (byte)(rawPack.cmdSeq&0xff)};
            for(int i=0; i<cmdByte.length; i++){
                crc = crc ^ (cmdByte[i] &0xff);
            }
            for(int i=0; i<dataBytes.length;i++){
                crc = crc ^ (dataBytes[i] &0xff);
            }
        }else{
            cmdByte = new byte[]{(byte)((rawPack.cmdlen>>8)&0xff), (byte)(rawPack.cmdlen&0xff), (byte)((rawPack.cmdSeq>>8)&0xff),
                    (byte)(rawPack.cmdSeq&0xff)};
            for(int i=0; i<cmdByte.length; i++){
                crc = crc ^ (cmdByte[i] &0xff);
            }
            for(int i=0; i<dataBytes.length;i++){
                crc = crc ^ (dataBytes[i] &0xff);
            }
        }
        return crc;
    }

    private boolean check(byte crc, byte[] data){
        int checkCRC = 0;

        for(byte b : data){
            checkCRC = checkCRC ^ b;
        }

        return (crc == checkCRC);
    }


    /**
     * Resets header and OTHER_LEN from the current version before sizing the array, so the output
     * always matches the version in force at call time.
     */
    public byte[] toByte(){
        if("v2".equals(LunchClient.getInstance().getProtocolVersion())){
            OTHER_LEN=7;
            header =  DogGrassProtocol.ProtocolHeaderV2;
        }else{
            OTHER_LEN=6;
            header = DogGrassProtocol.ProtocolHeader;
        }
        byte[] byteData = new byte[OTHER_LEN + this.cmdlen];
        Log.d(TAG, "toByte  version="+LunchClient.getInstance().getProtocolVersion()+" header="+header);
        if("v2".equals(LunchClient.getInstance().getProtocolVersion())){

            byteData[0] = (byte) header;
            byteData[1] = (byte) ((this.cmdlen >> 16) &0xff);
            byteData[2] = (byte) ((this.cmdlen >> 8) &0xff);
            byteData[3] = (byte) (this.cmdlen &0xff);
            byteData[4] = (byte) ((this.cmdSeq >> 8) &0xff);
            byteData[5] = (byte) (this.cmdSeq & 0x00ff);
            for(int i=0; i<this.cmdData.length(); i++){
                // The v2 payload starts at offset 6, after the 3-byte length; the v1 payload
                // starts at offset 5.
                byteData[i+6] = (byte)(this.cmdData.charAt(i));
            }
        }else{
            byteData[0] = (byte) header;
            byteData[1] = (byte) ((this.cmdlen >> 8) &0xff);
            byteData[2] = (byte) (this.cmdlen &0xff);
            byteData[3] = (byte) ((this.cmdSeq >> 8) &0xff);
            byteData[4] = (byte) (this.cmdSeq & 0x00ff);
            for(int i=0; i<this.cmdData.length(); i++){
                byteData[i+5] = (byte)(this.cmdData.charAt(i));
            }

        }
        // The crc goes in the last slot; e.g. v1 with cmdlen 10 builds 16 bytes and puts it at
        // index 15.
        byteData[byteData.length-1] = (byte)(this.crc & 0xff);
        return byteData;
    }

    public int getCmdSeq() {
        return cmdSeq;
    }

    public void setCmdSeq(short cmdSeq) {
        this.cmdSeq = cmdSeq;
    }

    public String getCmdData() {
        return cmdData;
    }

    public void setCmdData(String cmdData) {
        this.cmdData = cmdData;
    }

    @Override
    public String toString() {
        return "RawPack{" +
                "header=" + header +
                ", cmdlen=" + cmdlen+
                ", cmdSeq=" + cmdSeq +
                ", cmdData='" + cmdData + '\'' +
                ", crc=" + crc +
                '}';
    }
}
