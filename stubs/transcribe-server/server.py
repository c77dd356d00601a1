#!/usr/bin/env python3
"""A small working replacement for the app's transcription service, which is not on these machines.

It answers what WhisperApi.transcribeAudio sends: POST /transcribe, multipart/form-data with the part
"file" (audio.<ext>) and an optional part "lang", and an Authorization header. The audio is converted to
16 kHz mono 16-bit WAV by Debian's ffmpeg (sox if ffmpeg is missing) and recognised by Debian's
pocketsphinx_continuous with the pocketsphinx-en-us model. The model is English only, so the answer's
language is always "en", whatever "lang" asks for.

Answer: {"duration": seconds, "text": recognised text, "language": "en"}; errors: non-2xx with {"message": ...}.
Start: python3 server.py [port]   (or TRANSCRIBE_PORT; default 8765; listens on 127.0.0.1 only)
"""
import json
import os
import shutil
import subprocess
import sys
import tempfile
import wave
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

MODEL = "/usr/share/pocketsphinx/model/en-us"


def parse_multipart(content_type, body):
    """Returns {part name: (filename or None, bytes)} from a multipart/form-data body."""
    boundary = content_type.split("boundary=", 1)[1].split(";")[0].strip().strip('"').encode()
    parts = {}
    for chunk in body.split(b"--" + boundary)[1:]:
        if chunk.startswith(b"--"):
            break
        head, _, data = chunk[2:].partition(b"\r\n\r\n")
        disposition = next(line for line in head.decode("latin-1").split("\r\n")
                           if line.lower().startswith("content-disposition"))
        params = dict(p.strip().split("=", 1) for p in disposition.split(";")[1:] if "=" in p)
        name = params["name"].strip('"')
        filename = params["filename"].strip('"') if "filename" in params else None
        parts[name] = (filename, data[:-2] if data.endswith(b"\r\n") else data)
    return parts


def to_wav(src, dst):
    if shutil.which("ffmpeg"):
        cmd = ["ffmpeg", "-y", "-loglevel", "error", "-i", src, "-ar", "16000", "-ac", "1", "-c:a", "pcm_s16le", dst]
    else:
        cmd = ["sox", src, "-r", "16000", "-c", "1", "-b", "16", dst]
    subprocess.run(cmd, check=True, capture_output=True, text=True)


def recognise(wav):
    out = subprocess.run(["pocketsphinx_continuous", "-infile", wav, "-hmm", MODEL + "/en-us",
                          "-lm", MODEL + "/en-us.lm.bin", "-dict", MODEL + "/cmudict-en-us.dict"],
                         check=True, capture_output=True, text=True).stdout
    return " ".join(line.strip() for line in out.splitlines() if line.strip())


class Handler(BaseHTTPRequestHandler):

    def answer(self, status, obj):
        data = json.dumps(obj).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        if self.path.split("?")[0] != "/transcribe":
            return self.answer(404, {"message": "not found: " + self.path})
        if not self.headers.get("Authorization"):
            return self.answer(401, {"message": "missing Authorization header"})
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        content_type = self.headers.get("Content-Type", "")
        if "boundary=" not in content_type:
            return self.answer(400, {"message": "expected multipart/form-data"})
        parts = parse_multipart(content_type, body)
        if "file" not in parts:
            return self.answer(400, {"message": "missing part: file"})
        filename, audio = parts["file"]
        with tempfile.TemporaryDirectory() as tmp:
            src = os.path.join(tmp, os.path.basename(filename or "audio"))
            wav = os.path.join(tmp, "speech16k.wav")
            with open(src, "wb") as f:
                f.write(audio)
            try:
                to_wav(src, wav)
                with wave.open(wav) as w:
                    duration = w.getnframes() / w.getframerate()
                text = recognise(wav)
            except subprocess.CalledProcessError as e:
                return self.answer(500, {"message": "%s failed: %s" % (e.cmd[0], e.stderr.strip()[-500:])})
        # the model is English only: "lang" (if sent) does not change it
        self.answer(200, {"duration": duration, "text": text, "language": "en"})


if __name__ == "__main__":
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("TRANSCRIBE_PORT", 8765))
    print("transcription replacement on http://127.0.0.1:%d/transcribe" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
