#!/usr/bin/env python3
"""Stand-in for the app server (Apps123): answers the home page's data request and serves images.

POST /Apps123/tabs_getIndexDetail2.action (form: projectId, jsoncallback) answers
<jsoncallback>(<stubs/data/<projectId>.json>), or 404 for an unknown project.
GET /images/<name> serves stubs/data/images/<name>; a query (the image size) is ignored.
Listens on 127.0.0.1, port from the first argument or APP_SERVER_PORT, default 18080.
"""
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        project = form.get("projectId", [""])[0]
        path = os.path.join(DATA, project + ".json")
        if urlsplit(self.path).path != "/Apps123/tabs_getIndexDetail2.action" or not project.isalnum() or not os.path.isfile(path):
            return self.send_error(404)
        with open(path, "rb") as f:
            data = f.read()
        callback = form.get("jsoncallback", [""])[0].encode()
        self.answer(callback + b"(" + data + b")", "text/javascript; charset=utf-8")

    def do_GET(self):
        path = urlsplit(self.path).path
        name = os.path.basename(path)
        file = os.path.join(DATA, "images", name)
        if path != "/images/" + name or not os.path.isfile(file):
            return self.send_error(404)
        with open(file, "rb") as f:
            self.answer(f.read(), "image/png")


if __name__ == "__main__":
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("APP_SERVER_PORT", 18080))
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
