# Stand-in for the app's game server: writes its placeholder art (solid PNGs) and audio clip once; the output is committed.
import math, os, struct, wave, zlib

def png(path, w, h, rgb):
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    rows = (b'\0' + bytes(rgb) * w) * h
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
                           + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

d = 'data/static/'
for i, c in enumerate([(150, 150, 150), (230, 80, 80), (80, 160, 230), (90, 190, 110), (240, 180, 60)]):
    png(d + 'head/%d.png' % i, 64, 64, c)
for i, c in enumerate([(200, 60, 160), (60, 180, 180), (120, 90, 200)], 1):
    png(d + 'idiom/%d.png' % i, 240, 160, c)
for i, (base, patch) in enumerate([((120, 200, 120), (200, 40, 40)), ((120, 160, 220), (250, 220, 40))], 1):
    png(d + 'zc/%d/base.png' % i, 800, 500, base)
    png(d + 'zc/%d/d.png' % i, 80, 60, patch)
os.makedirs(d + 'song', exist_ok=True)
with wave.open(d + 'song/1.wav', 'wb') as w:
    w.setnchannels(1); w.setsampwidth(1); w.setframerate(8000)
    w.writeframes(bytes(int(128 + 60 * math.sin(2 * math.pi * 440 * t / 8000)) for t in range(4000)))
