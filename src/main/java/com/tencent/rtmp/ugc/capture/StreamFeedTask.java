package com.tencent.rtmp.ugc.capture;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Frames are dropped until a key frame yields both parameter units, because configured stays false
 * until then.
 */
final class StreamFeedTask implements Runnable {
        final StreamCapture owner;
        final int frameType;
        final byte[] data;
        final long timestampMs;

        StreamFeedTask(StreamCapture capture, int type, byte[] nal, long pts) {
            owner = capture;
            frameType = type;
            data = nal;
            timestampMs = pts;
        }

        @Override
        public final void run() {
            if (owner.paused) {
                return;
            }
            if (owner.needsConfig && frameType == 0) {
                MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, owner.width, owner.height);
                // Split the key frame at its start codes: first unit goes to csd-0, second to csd-1
                int start = (data.length > 3 && data[2] == 0x0) ? 4 : 3;
                boolean hasSPS = false;
                boolean hasPPS = false;
                // The i + 3 bound keeps the four-byte check in range. The first unit is taken from
                // just after the leading start code. For example, with
                // 00 00 01 A A 00 00 01 B B 00 00 01, csd-0 is bytes 3–4 and csd-1 is bytes 8–9.
                for (int i = 4; i + 3 < data.length; i++) {
                    int prefixLen = 0;
                    if (data[i] == 0x0 && data[i + 1] == 0x0 && data[i + 2] == 0x1) {
                        prefixLen = 3;
                    }
                    // At a four-byte prefix the three-byte test fails, so the prefix is matched at
                    // its first zero.
                    if (data[i] == 0x0 && data[i + 1] == 0x0 && data[i + 2] == 0x0 && data[i + 3] == 0x1) {
                        prefixLen = 4;
                    }
                    if (prefixLen > 0) {
                        if (!hasSPS) {
                            ByteBuffer sps = ByteBuffer.allocate(i - start);
                            sps.put(data, start, sps.capacity());
                            sps.flip();
                            format.setByteBuffer("csd-0", sps);
                            hasSPS = true;
                            // Skips past the prefix, so the second unit starts right after it.
                            i += prefixLen;
                            start = i;
                        } else {
                            ByteBuffer pps = ByteBuffer.allocate(i - start);
                            pps.put(data, start, pps.capacity());
                            pps.flip();
                            format.setByteBuffer("csd-1", pps);
                            hasPPS = true;
                            break;
                        }
                    }
                }
                // If both units are not found, nothing is sent and the next key frame is tried.
                if (hasSPS && hasPPS) {
                    owner.onFormat(0, format);
                    owner.needsConfig = false;
                    owner.configured = true;
                }
            }
            // The key frame that supplied the format is written too, whole.
            if (owner.configured) {
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                info.offset = 0;
                info.size = data.length;
                if (frameType == 0) {
                    info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                } else {
                    info.flags = 0;
                }
                // Converts ms to µs, so 33 becomes 33,000.
                info.presentationTimeUs = timestampMs * 1000L;
                owner.onEncodedData(0, ByteBuffer.wrap(data), info);
            }
        }
    }
