#!/usr/bin/env python3
"""Stand-in for the portal's WordPress REST API, which these machines can't reach.

It serves the posts and media of the JSON data file named at its start, as
GET .../wp-json/wp/v2/posts: ten posts a page, newest first, page 1 when no "page" is given and
400 past the last page, as WordPress does. With "_embed" each post carries an "_embedded" object,
whose "wp:featuredmedia" lists the id and source_url of the post's featured media, if it has one.
The data file holds {"posts": [...], "media": [...]} in WordPress's own shape.

    python3 stubs/wordpress.py stubs/posts.json [PORT]

It prints the port it listens on (a free one when PORT is 0 or missing). The app keeps its
addresses: run it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, and its requests for the
portal's host come here.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PER_PAGE = 10


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        if not url.path.rstrip("/").endswith("/wp-json/wp/v2/posts"):
            return self.answer(404, error("rest_no_route", "No route was found matching the URL and request method.", 404))
        posts = sorted(DATA["posts"], key=lambda post: post["date"], reverse=True)
        pages = max(1, -(-len(posts) // PER_PAGE))
        page = query.get("page", ["1"])[0]
        if not page.isdigit() or not 1 <= int(page) <= pages:
            return self.answer(400, error("rest_post_invalid_page_number", "The page number requested is larger than the number of pages available.", 400))
        start = (int(page) - 1) * PER_PAGE
        chosen = [dict(post) for post in posts[start:start + PER_PAGE]]
        if query.get("_embed", ["false"])[0] in ("", "1", "true"):
            for post in chosen:
                media = [{"id": m["id"], "source_url": m["source_url"]} for m in DATA["media"] if m["id"] == post.get("featured_media")]
                post["_embedded"] = {"wp:featuredmedia": media} if media else {}
        self.answer(200, chosen)

    def answer(self, status, body):
        data = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.send_header("Connection", "close")
        self.end_headers()
        self.wfile.write(data)


def error(code, message, status):
    return {"code": code, "message": message, "data": {"status": status}}


if __name__ == "__main__":
    with open(sys.argv[1], encoding="utf-8") as f:
        DATA = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2]) if len(sys.argv) > 2 else 0), Handler)
    print(server.server_port, flush=True)
    server.serve_forever()
