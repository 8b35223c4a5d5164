#!/bin/bash
# Starts the stand-in server and the app's launcher activity under Robolectric, prints the texts of the
# screen a user sees and saves its picture in target/start-screen.png.
cd "$(dirname "$0")/.."
mvn -B -q --no-transfer-progress test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsurefire.useFile=false -DtrimStackTrace=false 2>&1 | grep -vE '^\[(INFO|WARNING)\]'
